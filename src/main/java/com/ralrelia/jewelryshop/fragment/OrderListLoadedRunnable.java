package com.ralrelia.jewelryshop.fragment;

import java.util.List;

/**
 * Takes one loaded page of orders and applies it to the list: non-empty results are appended, and
 * empty ones undo the page step.
 */
final class OrderListLoadedRunnable implements Runnable {

    final OrderListFragment fragment;
    final List list;

    OrderListLoadedRunnable(OrderListFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        // The refresh indicator is stopped in both branches.
        fragment.refreshListView.onRefreshComplete();
        // A null list is treated the same as an empty one; this path expects orderListAdapter to
        // have been set already.
        if (list != null && list.size() > 0) {
            fragment.orderListAdapter.addOrders(list);
            fragment.orderListAdapter.notifyDataSetChanged();
        } else {
            // No data means the requested page does not exist, so pageNumber goes back to the last
            // page that did load.
            fragment.pageNumber--;
            // The adapter is notified only when it holds no orders, so the empty view can show; a
            // non-empty list is left as it is.
            if (fragment.orderListAdapter.getCount() == 0) {
                fragment.orderListAdapter.notifyDataSetChanged();
            }
        }
    }
}
