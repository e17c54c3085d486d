/*
 * Confirm handler for a single-choice dialog. When the user confirms, it reloads the bank
 * information on the order-pay fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.widget.SingleChoiceDialog.ConfirmListener;

final class OrderPayRefreshCallback implements ConfirmListener {
    final BankInformationForOrderPayFragment fragment;
    OrderPayRefreshCallback(BankInformationForOrderPayFragment fragment) {
        this.fragment = fragment;
    }
    public final void onConfirm() {
        fragment.loadBankInfo();
    }
}
