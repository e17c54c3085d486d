/*
 * Runnable that shows a given message as an alert on the withdraw fragment when it is posted and
 * run.
 */
package com.ralrelia.jewelryshop.fragment;

final class WithdrawErrorTask implements Runnable {
    final WithdrawFragment fragment;
    final String message;

    WithdrawErrorTask(WithdrawFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
    public final void run() {
        fragment.showAlert(message);
    }
}
