package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

/**
 * Prompt callback for the one-cent payment: confirming starts the same startPay flow as the pay
 * button, and cancelling does nothing.
 */
final class PayOneCentDialogListener implements PromptDialog.PromptCallback {

    final PayOneCentFragment fragment;

    PayOneCentDialogListener(PayOneCentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        PayOneCentFragment.startPay(fragment);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
