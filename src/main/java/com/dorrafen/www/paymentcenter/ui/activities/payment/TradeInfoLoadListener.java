/*
 * Lifecycle hooks for loading the trade info screen. The full loading view is shown on init and
 * hidden on release. A reset finishes the activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

import com.dorrafen.www.frameworks.model.LifecycleAdapter;

final class TradeInfoLoadListener extends LifecycleAdapter {

    private final TradeInfoActivity activity;

    TradeInfoLoadListener(final TradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRelease() {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onReset() {
        activity.finish();
    }
}
