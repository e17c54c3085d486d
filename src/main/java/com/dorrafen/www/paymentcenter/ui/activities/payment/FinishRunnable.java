/*
 * Runnable that closes the trade info screen when run, for code that takes a Runnable.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

final class FinishRunnable implements Runnable {

    private final TradeInfoActivity activity;

    FinishRunnable(final TradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
