/*
 * Runs a 60-second cooldown on the code button, ticking once a second. While it runs, the button
 * is disabled and shows the remaining seconds plus a suffix string; at the end it is re-enabled
 * with its get-code label.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

final class VerifyCodeCountDownTimer extends CountDownTimer {
    final VerifyCodeFragment verifyCodeFragment;
    final TextView codeButton;

    VerifyCodeCountDownTimer(VerifyCodeFragment verifyCodeFragment,
        TextView codeButton) {
        // 60000 ms in total with a tick every 1000 ms.
        super(60000L, 1000L);
        this.verifyCodeFragment = verifyCodeFragment;
        this.codeButton = codeButton;
    }

    @Override
    public void onFinish() {
        codeButton.setEnabled(true);
        codeButton.setText(R.string.session_findpassword_getcode_text);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows 59 rather than 60.
        codeButton.setText(millisUntilFinished / 1000L
            + verifyCodeFragment.getString(R.string.session_findpassword_after_getcode_again));
    }
}
