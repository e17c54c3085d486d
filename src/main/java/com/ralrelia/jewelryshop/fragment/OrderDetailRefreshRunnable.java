package com.ralrelia.jewelryshop.fragment;

/**
 * Runnable that reloads the order detail by running the fragment's bindOrderDetail.
 */
final class OrderDetailRefreshRunnable implements Runnable {

    final OrderDetailFragment fragment;

    OrderDetailRefreshRunnable(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // reload order data
        fragment.bindOrderDetail();
    }
}
