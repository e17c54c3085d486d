package com.ralrelia.jewelryshop.fragment;

import android.os.CountDownTimer;

/**
 * One-shot countdown that starts the fragment's promotion timer once millisInFuture has passed;
 * its one-second ticks do nothing.
 */
final class ProductDetailCountDownTimer extends CountDownTimer {

    final ProductDetailFragment fragment;
    final long totalMillis, elapsedMillis;

    ProductDetailCountDownTimer(ProductDetailFragment fragment, long millisInFuture, long totalMillis, long elapsedMillis) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
        this.totalMillis = totalMillis;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public void onTick(long l) {
        // do nothing
    }

    @Override
    public void onFinish() {
        // The promotion timer gets the time left: with totalMillis 60000 and elapsedMillis 10000,
        // it starts at 50000 ms.
        fragment.startPromotionTimer(totalMillis - elapsedMillis);
    }
}
