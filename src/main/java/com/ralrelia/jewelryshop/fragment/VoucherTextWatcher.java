/*
 * Calls the voucher fragment's showPhotoError on every text change, whatever the new text is. The
 * before and after hooks do nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class VoucherTextWatcher implements TextWatcher {

    final BankPaymentVoucherFragment fragment;
    VoucherTextWatcher(BankPaymentVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.showPhotoError();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


}
