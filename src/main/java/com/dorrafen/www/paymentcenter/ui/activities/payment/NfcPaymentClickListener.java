/*
 * Selects NFC payment, but only when NfcUtils.checkNfcEnabled passes. In that case it returns
 * RESULT_OK with the extra "nfc" set to true and closes the payment type screen. Otherwise the
 * screen stays open.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrafen.www.paymentcenter.util.NfcUtils;

final class NfcPaymentClickListener implements View.OnClickListener {

    private final PaymentTypeActivity activity;

    NfcPaymentClickListener(final PaymentTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        if(NfcUtils.checkNfcEnabled(activity)) {
            Intent intent = new Intent();
            intent.putExtra("nfc", true);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
