/*
 * Opens the password check screen from the payment type screen on each click. It uses the same
 * request code 2 that PayButtonClickListener passes when the password flag is set but no card is
 * bound.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.app.Activity;
import android.view.View;

import com.dorrafen.www.paymentcenter.ui.activities.bindcard.ValidPasswordActivity;

final class ValidPasswordClickListener implements View.OnClickListener {

    private final PaymentTypeActivity activity;

    ValidPasswordClickListener(final PaymentTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        ValidPasswordActivity.start((Activity) activity, 2);
    }
}
