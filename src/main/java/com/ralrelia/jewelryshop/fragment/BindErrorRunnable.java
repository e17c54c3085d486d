/*
 * Runs on the UI thread to report a binding error. It shows the message as a toast and returns the
 * account area to its unauthorized state by hiding the nickname and showing the unauthorized view.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class BindErrorRunnable implements Runnable {
    final BindWithdrawAccountFragment fragment;

    final String message;

    BindErrorRunnable(BindWithdrawAccountFragment target, String errorMessage) {
        fragment = target;
        message = errorMessage;
    }

    @Override
    public void run() {
        fragment.showToast(message);
        fragment.nicknameView.setVisibility(View.GONE);
        fragment.unauthorizedView.setVisibility(View.VISIBLE);
    }
}
