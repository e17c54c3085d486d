package com.ralrelia.jewelryshop.fragment;

/**
 * Wraps the fragment's retry() so it can be passed anywhere a Runnable is expected.
 */
final class FindPasswordRetryTask implements Runnable {
    final FindPasswordFragment fragment;

    FindPasswordRetryTask(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.retry();
    }
}
