package com.ralrelia.jewelryshop.fragment;

/**
 * Runs after a network error while loading orders and undoes the page step made by a pull-up
 * request.
 */
final class OrderListErrorRunnable implements Runnable {

    final OrderListFragment fragment;

    OrderListErrorRunnable(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // update network state
        fragment.pageNumber--;
        fragment.refreshListView.setShowNetworkErrorEmptyView(true);
        fragment.refreshListView.onRefreshComplete();
        // The adapter may not exist yet when the first load fails, so it is notified only if it is
        // non-null.
        if (fragment.orderListAdapter != null) {
            fragment.orderListAdapter.notifyDataSetChanged();
        }
    }
}
