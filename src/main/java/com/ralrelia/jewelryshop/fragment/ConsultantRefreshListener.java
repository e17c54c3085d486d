/*
 * Paging listener for the consultant list: pull-up moves to the next page before loadPage, and
 * pull-down hands a full reload to the fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ConsultantRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConsultantTabFragment fragment;

    ConsultantRefreshListener(ConsultantTabFragment target) {
        fragment = target;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number goes up before the load, and the error and empty-result runnables lower
        // it again, so a failed request for page 2 brings pageNo back to 1.
        fragment.pageNo++;
        fragment.loadPage();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.reload();
    }
}
