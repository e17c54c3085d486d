package com.ralrelia.jewelryshop.fragment;

/**
 * Shows the fragment's code-sent dialog on the UI thread.
 */
final class FindPasswordRetryTask implements Runnable {
    final FindPasswordFragment fragment;

    FindPasswordRetryTask(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showConfirmDialog();
    }
}
