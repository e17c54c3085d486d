/*
 * Confirm handler for the real-name prompt. It opens the withdraw certification screen and passes
 * the withdraw fragment's balance under the key money. Cancelling does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.widget.PromptDialog.PromptCallback;

final class RealNameDialogCallback implements PromptCallback {
    final RealNameDialogTask parent;
    RealNameDialogCallback(RealNameDialogTask parent) {
        this.parent = parent;
    }
    public final void onCancel() {
    }
    public final void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putDouble("money",parent.fragment.balance);
        Navigator.openWithdrawCertification(parent.fragment.getContext(),bundle);
    }
}
