/*
 * A button whose startCountDown disables it, records its current label and starts a
 * ButtonCountDownTimer built around this button. The timer is cancelled when the view leaves the
 * window.
 */
package com.dorrafen.www.frameworks.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
    String originalText;
    boolean counting = false;
    private CountDownTimer timer;

    public CountDownButton(Context context) {
        super(context);
        initTimer();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTimer();
    }

    void initTimer() {
        timer = new ButtonCountDownTimer(this);
    }

    public final void startCountDown() {
        // Cancelling first means a second call restarts the count instead of running two timers.
        timer.cancel();

        this.originalText = getText().toString();
        setEnabled(false);
        this.counting = true;

        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        super.onDetachedFromWindow();
    }
}
