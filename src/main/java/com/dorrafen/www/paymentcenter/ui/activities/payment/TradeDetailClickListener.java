/*
 * Click listener created with the trade detail screen. Its onClick body is empty, so clicks on a
 * view it is attached to have no effect.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

final class TradeDetailClickListener implements View.OnClickListener {

    private final TradeDetailActivity activity;

    TradeDetailClickListener(final TradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
    }
}
