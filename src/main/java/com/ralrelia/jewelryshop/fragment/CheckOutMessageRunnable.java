/*
 * Passes the stored message unchanged to CheckOutFragment.showPaymentMethods when run.
 */
package com.ralrelia.jewelryshop.fragment;

final class CheckOutMessageRunnable implements Runnable {
    final CheckOutFragment fragment;

    final String message;

    CheckOutMessageRunnable(final CheckOutFragment target, final String error) {
        fragment = target;
        message = error;
    }

    @Override
    public void run() {
        fragment.showPaymentMethods(message);
    }
}
