/*
 * Cancelling the date picker empties the validity date and unchecks the long-term box. Unchecking
 * also empties the field through LongTermCheckListener, so the order here does not change the
 * result.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class DateClearListener implements DatetimeEditText.CancelListener {

    private final CertifyActivity activity;

    DateClearListener(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.certValidDateView.setText("");
        activity.certValidLongCheckBox.setChecked(false);
    }
}
