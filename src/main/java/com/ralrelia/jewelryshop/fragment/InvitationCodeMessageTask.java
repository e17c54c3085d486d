/*
 * Shows the captured message as an alert on the invitation code fragment whenever the task is run.
 */
package com.ralrelia.jewelryshop.fragment;

final class InvitationCodeMessageTask implements Runnable {
    final String message;
    final InvitationCodeFragment fragment;

    InvitationCodeMessageTask(InvitationCodeFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        this.fragment.showAlert(this.message);
    }
}
