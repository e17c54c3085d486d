/*
 * Counts a CountDownButton down for one minute, showing the remaining seconds beside its original
 * text, then restores that text and re-enables the button.
 */
package com.dorrafen.www.frameworks.view;

import android.os.CountDownTimer;

final class ButtonCountDownTimer extends CountDownTimer {

    final CountDownButton button;

    ButtonCountDownTimer(CountDownButton button) {
        super(60000, 1000);
        this.button = button;
    }

    @Override
    public final void onFinish() {
        button.setText(button.originalText);
        button.initTimer();
        button.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as 59.
        button.setText(String.format("%s(%d秒)", button.originalText, millisUntilFinished / 1000));
    }
}
