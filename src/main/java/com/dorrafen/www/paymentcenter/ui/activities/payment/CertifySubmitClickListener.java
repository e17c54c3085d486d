/*
 * Submit button handler for the certification screen. Each click is forwarded to the static
 * CertifyActivity.submit together with the stored activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.view.View;

final class CertifySubmitClickListener implements View.OnClickListener {

    private final CertifyActivity activity;

    CertifySubmitClickListener(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        CertifyActivity.submit(activity);
    }
}
