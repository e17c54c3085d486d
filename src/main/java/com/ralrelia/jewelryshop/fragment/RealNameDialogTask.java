/*
 * Shows a prompt with the given message, the cancel label and a fixed confirm label. Confirming
 * opens certification through RealNameDialogCallback.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.PromptDialog;

final class RealNameDialogTask implements Runnable {

    final WithdrawFragment fragment;
    final String message;
    RealNameDialogTask(WithdrawFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }
    public final void run() {
        String cancelLabel = fragment.getString(R.string.label_cancel);
        // The title is null and the cancel label comes before the confirm label, in the same order
        // as the other prompts here.
        PromptDialog.create(fragment.getContext()).show(null, message, cancelLabel, "重新认证", new RealNameDialogCallback(this));
    }
}
