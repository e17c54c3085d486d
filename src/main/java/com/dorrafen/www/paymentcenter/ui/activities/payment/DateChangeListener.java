/*
 * When a validity date is picked, the long-term checkbox is cleared and the date is written.
 */
package com.dorrafen.www.paymentcenter.ui.activities.payment;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class DateChangeListener implements DatetimeEditText.DateSetListener {

    private final CertifyActivity activity;

    DateChangeListener(final CertifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final String date) {
        // The uncheck must come first: LongTermCheckListener empties the date field when the box
        // is unchecked, so writing the date afterwards keeps the picked value.
        activity.certValidLongCheckBox.setChecked(false);
        activity.certValidDateView.setText(date);
    }
}
