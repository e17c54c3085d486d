package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.PromptDialog;

/**
 * Prompt dialog callback for the order detail page: confirming runs the fragment's cancelOrder,
 * and dismissing does nothing.
 */
final class OrderDetailDialogListener implements PromptDialog.PromptCallback {

    final OrderDetailFragment fragment;

    OrderDetailDialogListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The order is cancelled only after the user confirms the prompt.
        fragment.cancelOrder();
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
