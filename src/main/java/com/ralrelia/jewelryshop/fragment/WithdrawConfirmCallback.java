/*
 * Confirm handler for the withdraw prompt. It opens withdraw certification with the fragment's
 * money under the key money, then finishes the current activity. Cancelling does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.widget.PromptDialog.PromptCallback;

final class WithdrawConfirmCallback implements PromptCallback{
    final WithdrawConfirmTask parent;

    WithdrawConfirmCallback(WithdrawConfirmTask parent) {
        this.parent = parent;
    }
    public final void onCancel() {
    }
    public final void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putDouble("money",parent.fragment.money);
        Navigator.openWithdrawCertification(parent.fragment.getActivity(),bundle);
        parent.fragment.finishActivity();
    }
}
