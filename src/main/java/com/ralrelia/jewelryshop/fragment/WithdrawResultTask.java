/*
 * Shows the message as a toast and switches the withdraw fragment back to the auth view, hiding
 * the nickname. The refresh view and arrow are left as they are.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class WithdrawResultTask implements Runnable {
    final WithdrawFragment fragment;
    final String message;

    WithdrawResultTask(WithdrawFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
    public final void run() {
        fragment.showToast(message);
        fragment.nicknameView.setVisibility(View.GONE);
        fragment.authView.setVisibility(View.VISIBLE);
    }
}
