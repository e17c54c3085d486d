/*
 * Ties the long-term checkbox to the validity date field. Checking it writes "长期" into the field.
 * Unchecking it empties the field, which also erases any picked date.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import android.widget.CompoundButton;

final class LongTermCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final CertifyActivity activity;

    LongTermCheckListener(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if(isChecked) {
            activity.certValidDateView.setText("长期");
        } else {
            activity.certValidDateView.setText("");
        }
    }
}
