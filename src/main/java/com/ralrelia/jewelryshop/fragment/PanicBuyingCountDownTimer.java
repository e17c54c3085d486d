package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;

/**
 * Moves the pager to a given page when its countdown ends.
 */
final class PanicBuyingCountDownTimer extends CountDownTimer {

    final PanicBuyingFragment fragment;
    final int position;

    PanicBuyingCountDownTimer(PanicBuyingFragment fragment, long millisInFuture, int position) {
        // Ticks once a second, but only onFinish matters.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onTick(long l) {
        // do nothing
    }

    @Override
    public void onFinish() {
        // when time is up, switch the pager to the given page
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(position);
        }
    }
}
