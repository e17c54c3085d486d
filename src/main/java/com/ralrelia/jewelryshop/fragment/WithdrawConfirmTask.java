/*
 * Shows a prompt with a fixed message and the cancel and confirm labels. Confirming runs
 * WithdrawConfirmCallback, which moves to certification and closes this screen.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.R;
import com.ralrelia.jewelryshop.widget.PromptDialog;

final class WithdrawConfirmTask implements Runnable {
    final WithdrawMainFragment fragment;

    WithdrawConfirmTask(WithdrawMainFragment fragment) {
        this.fragment = fragment;
    }
    public final void run() {
        String confirmLabel = fragment.getString(R.string.label_confirm);
        String cancelLabel = fragment.getString(R.string.label_cancel);
        PromptDialog.create(fragment.getActivity()).show(null, "提现之前请进行实名认证!", cancelLabel, confirmLabel, new WithdrawConfirmCallback(this));
    }
}
