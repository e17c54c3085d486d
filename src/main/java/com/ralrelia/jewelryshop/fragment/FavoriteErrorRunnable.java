/*
 * Undoes a failed favorites page load. pageNo steps back so the next pull-up asks for that page
 * again, then the message is shown as a toast and the refresh ends.
 */
package com.ralrelia.jewelryshop.fragment;

final class FavoriteErrorRunnable implements Runnable {
    final FavoriteProductFragment fragment;

    final String message;

    FavoriteErrorRunnable(FavoriteProductFragment target, String error) {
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
