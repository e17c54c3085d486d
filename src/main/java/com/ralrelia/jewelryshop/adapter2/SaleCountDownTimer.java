/*
 * Waits the given milliseconds, with one-second ticks that do nothing, then calls onRefresh on the
 * TwinsProductItem's countDownListener if one is set.
 */
package com.ralrelia.jewelryshop.adapter2;

import android.os.CountDownTimer;

final class SaleCountDownTimer extends CountDownTimer {
    final TwinsProductItem adapter;

    SaleCountDownTimer(TwinsProductItem adapter, long remain) {
        super(remain, 1000L);
        this.adapter = adapter;
    }

    @Override
    public final void onFinish() {
        if (adapter.countDownListener != null) {
            adapter.countDownListener.onRefresh();
        }
    }

    @Override
    public final void onTick(long time) {
    }
}
