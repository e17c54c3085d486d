/*
 * Opens the trade detail screen from the trade info screen on each click, by calling
 * TradeDetailActivity.start with the stored trade info activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

final class TradeDetailOpenClickListener implements View.OnClickListener {

    private final TradeInfoActivity activity;

    TradeDetailOpenClickListener(final TradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        TradeDetailActivity.start(activity);
    }
}
