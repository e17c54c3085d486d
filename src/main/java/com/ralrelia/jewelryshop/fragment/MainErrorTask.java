/*
 * Runnable that shows a given message as an alert on the withdraw main fragment when it is posted
 * and run.
 */
package com.ralrelia.jewelryshop.fragment;

final class MainErrorTask implements Runnable {
    final WithdrawMainFragment fragment;
    final String message;

    MainErrorTask(WithdrawMainFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
    public final void run() {
        fragment.showAlert(message);
    }
}
