/*
 * Click handler that finishes the Activity hosting a PaymentCenterHeader2.
 */
package com.dorrafen.www.frameworks.view;

import android.app.Activity;
import android.view.View;

final class Header2CloseListener implements View.OnClickListener {
    final PaymentCenterHeader2 header;

    Header2CloseListener(PaymentCenterHeader2 header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        // If the header's context is not an Activity, nothing happens.
        if (header.getContext() instanceof Activity) {
            ((Activity) header.getContext()).finish();
        }
    }
}
