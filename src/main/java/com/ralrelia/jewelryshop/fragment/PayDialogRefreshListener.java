/*
 * Prompt callback whose confirm queries the payment status again through queryPayStatus; cancel
 * does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class PayDialogRefreshListener implements PromptDialog.PromptCallback {
    final BasePayFragment fragment;

    PayDialogRefreshListener(final BasePayFragment target) {
        fragment = target;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.queryPayStatus();
    }
}
