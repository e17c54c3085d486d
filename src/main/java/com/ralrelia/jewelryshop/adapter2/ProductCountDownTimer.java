/*
 * Countdown for one product card that ignores the per-second ticks. When it runs out it calls the
 * card's countdownListener.onRefresh, if one is set, so the list can rebind and work out the sale
 * state again.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.CountDownTimer;

final class ProductCountDownTimer extends CountDownTimer {

    final ProductCardView outer;

    ProductCountDownTimer(ProductCardView outer, long millisInFuture) {
        super(millisInFuture, 1000);
        this.outer = outer;
    }

    @Override
    public final void onFinish() {
        if (outer.countdownListener != null) {
            outer.countdownListener.onRefresh();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Ignore this
    }
}
