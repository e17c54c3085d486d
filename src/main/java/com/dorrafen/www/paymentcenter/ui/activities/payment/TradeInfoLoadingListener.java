/*
 * Lifecycle hooks that put only the payment type row of the trade info screen into a loading state
 * on init and take it out on release.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import com.dorrafen.www.frameworks.model.LifecycleAdapter;

final class TradeInfoLoadingListener extends LifecycleAdapter {

    private final TradeInfoActivity activity;

    TradeInfoLoadingListener(final TradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit() {
        activity.paymentType.setLoading(true);
    }

    @Override
    public final void onRelease() {
        activity.paymentType.setLoading(false);
    }
}
