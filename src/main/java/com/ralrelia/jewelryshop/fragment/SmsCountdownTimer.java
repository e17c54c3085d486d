/*
 * Counts down 60 seconds in one-second ticks on a code button. Each tick disables the button and
 * shows the seconds left. When the count ends, the button is re-enabled with the get-code label.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralrelia.jewelryshop.R;

final class SmsCountdownTimer extends CountDownTimer {

    final WithdrawCertificationFragment fragment;
    final TextView view;

    SmsCountdownTimer(WithdrawCertificationFragment fragment, TextView view) {
        super(60000, 1000);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onFinish() {
        view.setEnabled(true);
        view.setText(R.string.session_findpassword_getcode_text);
    }

    @Override
    public final void onTick(long millis) {
        view.setEnabled(false);
        // Example: 42500 ms left gives 42 by integer division, followed by the resend suffix
        // string.
        view.setText(millis / 1000 + fragment.getString(R.string.session_findpassword_after_getcode_again));
    }
}
