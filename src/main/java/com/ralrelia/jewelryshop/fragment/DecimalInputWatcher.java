/*
 * Keeps the withdraw amount input to at most two decimal places by truncating extra digits as the
 * user types. The before and after hooks do nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ralrelia.jewelryshop.BaseApplication;

final class DecimalInputWatcher implements TextWatcher{
    final WithdrawFragment fragment;

    DecimalInputWatcher(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        String temp = s.toString();
        // Only numeric text that contains a decimal point is checked, so whole numbers pass
        // through unchanged.
        if (BaseApplication.isNumber(temp) && temp.contains(".")) {
            String decimalPart = temp.substring(temp.indexOf(".") + 1);
            if (!TextUtils.isEmpty(decimalPart) && decimalPart.length() > 2) {
                String content = s.toString();
                // Example: in 12.345 the dot is at index 2, so substring(0, 5) keeps 12.34. Digits
                // are cut, not rounded.
                String update = content.substring(0, content.indexOf(".") + 3);// 计算需要截取的小数位数

                // setText fires this watcher again, but the new text has only two decimals, so the
                // second pass changes nothing.
                fragment.amountInput.setText(update);
                // Moves the cursor back to the end, because replacing the text would otherwise
                // move it.
                fragment.amountInput.setSelection(fragment.amountInput.getText().toString().length());
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
