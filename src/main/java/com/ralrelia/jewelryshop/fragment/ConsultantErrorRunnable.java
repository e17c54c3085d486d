/*
 * Undoes a failed consultant page load on the UI thread. pageNo is decremented so the next pull-up
 * asks for the same page again, then the error is shown as a toast and the refresh ends.
 */
package com.ralrelia.jewelryshop.fragment;

final class ConsultantErrorRunnable implements Runnable {
    final ConsultantTabFragment fragment;

    final String message;

    ConsultantErrorRunnable(ConsultantTabFragment target, String error) {
        fragment = target;
        message = error;
    }

    @Override
    public void run() {
        fragment.pageNo--;
        fragment.showToast(message);
        fragment.productList.onRefreshComplete();
    }
}
