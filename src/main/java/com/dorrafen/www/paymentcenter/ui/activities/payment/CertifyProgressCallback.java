/*
 * Lifecycle hooks that show a loading dialog on the certification screen when work starts.
 * onRelease dismisses that same dialog on the same activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import com.dorrafen.www.frameworks.utils.LoadingDialogs;
import com.dorrafen.www.frameworks.model.LifecycleAdapter;

final class CertifyProgressCallback extends LifecycleAdapter {

    private final CertifyActivity activity;

    CertifyProgressCallback(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit() {
        LoadingDialogs.show(activity, "加载中...");
    }

    @Override
    public final void onRelease() {
        LoadingDialogs.dismiss(activity);
    }
}
