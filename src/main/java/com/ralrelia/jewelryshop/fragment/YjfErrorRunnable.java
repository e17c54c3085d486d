/*
 * Shows an error message as an alert on the fragment, which it reaches through the owning
 * YjfPayCallback; it is built to be posted to the UI thread.
 */
package com.ralrelia.jewelryshop.fragment;

final class YjfErrorRunnable implements Runnable {
    final YjfPayCallback callback;

    final String message;

    YjfErrorRunnable(YjfPayCallback callback, String errorMessage) {
        this.callback = callback;
        message = errorMessage;
    }

    @Override
    public void run() {
        callback.fragment.showAlert(message);
    }
}
