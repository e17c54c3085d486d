package com.ralrelia.jewelryshop.fragment;

/**
 * Runs after an order load fails with a message: it rolls back the page number, shows the message
 * and stops the refresh spinner.
 */
final class OrderListLoadFailedRunnable implements Runnable {

    final OrderListFragment fragment;
    final String message;

    OrderListLoadFailedRunnable(OrderListFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.pageNumber--;
        fragment.showToast(message);
        // Unlike the network error path, this neither sets the network error empty view nor
        // notifies the adapter.
        fragment.refreshListView.onRefreshComplete();
    }
}
