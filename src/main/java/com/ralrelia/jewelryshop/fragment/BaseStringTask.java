/*
 * Runnable that carries a message so that BaseFragment can show it as a toast when the task is
 * posted and run.
 */
package com.ralrelia.jewelryshop.fragment;

final class BaseStringTask implements Runnable {

    final BaseFragment fragment;
    final String message;
    BaseStringTask(BaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        fragment.showToast(message);
    }
}
