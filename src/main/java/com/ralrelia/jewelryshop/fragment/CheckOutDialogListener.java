/*
 * Callback for the checkout prompt dialog. Cancel does nothing, and confirm opens the order list
 * with a Bundle whose "type" is 1.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.widget.PromptDialog;

final class CheckOutDialogListener implements PromptDialog.PromptCallback {
    final CheckOutFragment fragment;

    CheckOutDialogListener(CheckOutFragment target) {
        fragment = target;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Bundle extra = new Bundle();
        // getActivity is read when the user confirms, not when the dialog is shown.
        extra.putInt("type", 1);
        Navigator.openOrderList(fragment.getActivity(), extra);
    }
}
