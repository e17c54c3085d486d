package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.ProgressDialogs;

/**
 * Runs when a pay-by-another request fails: it closes the progress dialog and shows the error
 * message as a toast.
 */
final class PayByAnotherErrorRunnable implements Runnable {

    final PayByAnotherFragment fragment;
    final String message;

    PayByAnotherErrorRunnable(PayByAnotherFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        // The progress dialog is closed before the toast so the message is not hidden behind it.
        ProgressDialogs.dismissProgress();
        fragment.showToast(message);
    }
}
