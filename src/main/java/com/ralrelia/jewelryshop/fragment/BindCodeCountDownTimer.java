/*
 * Drives the resend-code label of BindWithdrawAccountFragment for 60 seconds. Each one-second tick
 * disables the view and shows the seconds left, and onFinish enables it again with the get-code
 * text.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

final class BindCodeCountDownTimer extends CountDownTimer {
    final BindWithdrawAccountFragment fragment;

    final TextView view;

    BindCodeCountDownTimer(BindWithdrawAccountFragment target,
                           TextView countView) {
        super(60000L, 1000L);
        fragment = target;
        view = countView;
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(R.string.session_findpassword_getcode_text);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows 59 followed by the suffix string.
        view.setText(millisUntilFinished / 1000L
                + fragment.getString(R.string.session_findpassword_after_getcode_again));
    }
}
