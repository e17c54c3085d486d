package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class ConsultantRefreshListener implements PullToRefreshBase.PullRefreshListener<ListView> {
    final ConsultantTabFragment fragment;

    ConsultantRefreshListener(ConsultantTabFragment target) {
        fragment = target;
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before loading. The error, network-error and empty-page
        // handlers step it back.
        fragment.pageNo++;
        fragment.loadPage();
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads from the start.
        fragment.reload();
    }
}
