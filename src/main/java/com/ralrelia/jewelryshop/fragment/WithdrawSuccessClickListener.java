/*
 * Click handler on the withdraw success screen that finishes the hosting activity through the
 * fragment's finishActivity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class WithdrawSuccessClickListener implements View.OnClickListener{
    final WithdrawSuccessFragment fragment;
    WithdrawSuccessClickListener(WithdrawSuccessFragment fragment) {
        this.fragment = fragment;
    }
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
