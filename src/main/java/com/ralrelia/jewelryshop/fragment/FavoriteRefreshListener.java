/*
 * Paging listener for the favorites list. Pull-up raises pageNo and loads that page, while
 * pull-down calls the static reloadFromFirstPage with this fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FavoriteRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FavoriteProductFragment fragment;

    FavoriteRefreshListener(FavoriteProductFragment target) {
        fragment = target;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // FavoriteErrorRunnable or an empty FavoriteListRunnable result undoes this increment,
        // which keeps pageNo on the last page that loaded.
        fragment.pageNo++;
        fragment.loadPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        FavoriteProductFragment.reloadFromFirstPage(fragment);
    }
}
