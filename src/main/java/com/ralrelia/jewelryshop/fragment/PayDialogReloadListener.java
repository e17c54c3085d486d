/*
 * Prompt callback whose confirm retries the payment by calling doPay again; cancel leaves the
 * fragment unchanged.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

final class PayDialogReloadListener implements PromptDialog.PromptCallback {
    final BasePayFragment fragment;

    PayDialogReloadListener(final BasePayFragment target) {
        fragment = target;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.doPay();
    }
}
