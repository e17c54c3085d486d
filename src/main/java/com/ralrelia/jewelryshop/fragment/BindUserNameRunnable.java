/*
 * Runs on the UI thread and writes the user's memberName into the fragment's phoneView; the user
 * must not be null, or run throws.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.User;

final class BindUserNameRunnable implements Runnable {
    final BindWithdrawAccountFragment fragment;

    final User user;

    BindUserNameRunnable(BindWithdrawAccountFragment target, User userInfo) {
        fragment = target;
        user = userInfo;
    }

    @Override
    public void run() {
        fragment.phoneView.setText(user.memberName);
    }
}
