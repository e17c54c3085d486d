package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh for the order list.
 */
final class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull down reloads from the start.
        fragment.reloadOrders();
    }

    @Override
    public void onPullUpToRefresh() {
        // The page is advanced before loading. Failure and empty handlers decrement it to roll
        // this back.
        fragment.pageNumber++;
        fragment.loadOrders();
    }
}
