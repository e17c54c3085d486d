/*
 * Click handler for a PaymentCenterHeader1's close button that finishes the hosting Activity.
 */
package com.dorrafen.www.frameworks.view;

import android.app.Activity;
import android.view.View;

final class Header1CloseListener implements View.OnClickListener {
    final PaymentCenterHeader1 header;

    Header1CloseListener(PaymentCenterHeader1 header) {
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        // Only an Activity context can be finished; for any other context the click is ignored.
        if (header.getContext() instanceof Activity) {
            ((Activity) header.getContext()).finish();
        }
    }
}
