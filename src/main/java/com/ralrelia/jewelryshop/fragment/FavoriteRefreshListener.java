package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class FavoriteRefreshListener implements PullToRefreshBase.PullRefreshListener<ListView> {
    final FavoriteProductFragment fragment;

    FavoriteRefreshListener(FavoriteProductFragment target) {
        fragment = target;
    }

    @Override
    public void onLoadMore() {
        // Advances the page before loading. FavoriteErrorRunnable and FavoriteListRunnable step it
        // back on failure or an empty page.
        fragment.pageNo++;
        fragment.loadPage();
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
