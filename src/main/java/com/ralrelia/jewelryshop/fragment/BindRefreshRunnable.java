/*
 * Runnable whose only job is to ask BindWithdrawAccountFragment to send a verification code.
 */
package com.ralrelia.jewelryshop.fragment;

final class BindRefreshRunnable implements Runnable {
    final BindWithdrawAccountFragment fragment;

    BindRefreshRunnable(final BindWithdrawAccountFragment target) {
        fragment = target;

    }

    @Override
    public void run() {
        fragment.sendVerifyCode();
    }
}
