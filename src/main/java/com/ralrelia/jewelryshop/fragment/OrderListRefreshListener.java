package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the order list: pulling down reloads from the start, and pulling up
 * asks for the next page.
 */
final class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OrderListFragment fragment;

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.reloadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before loading; the loaded, failed and error runnables decrement it
        // again when that page yields nothing.
        fragment.pageNumber++;
        fragment.loadOrders();
    }
}
