package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;

/**
 * Countdown that removes the promotion at one pager position when its time runs out; its
 * one-second ticks do nothing.
 */
final class PanicBuyingSwitchTimer extends CountDownTimer {

    final PanicBuyingFragment fragment;
    final int position;

    PanicBuyingSwitchTimer(PanicBuyingFragment fragment, long millisInFuture, int position) {
        // The interval is fixed at 1000 ms, but onTick is empty, so only the end of millisInFuture
        // matters.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // do nothing
    }

    @Override
    public void onFinish() {
        // after remain time end, remove promotion on deal
        fragment.removePromotion(position);
    }
}
