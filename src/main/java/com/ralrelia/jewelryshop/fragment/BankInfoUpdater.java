/*
 * Fills the order-pay fragment's four text views from a BankInfo. The account number goes into the
 * card number view, and the company name goes into the account view.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.BankInfo;

final class BankInfoUpdater implements Runnable {
    final BankInformationForOrderPayFragment fragment;
    final BankInfo info;

    BankInfoUpdater(BankInformationForOrderPayFragment fragment, BankInfo info) {
        this.fragment = fragment;
        this.info = info;
    }
    public final void run() {
        fragment.bankNameText.setText(info.bankName);
        fragment.cardNumberText.setText(info.bankAccount);
        fragment.branchText.setText(info.bankBranch);
        fragment.accountText.setText(info.companyName);
    }
}
