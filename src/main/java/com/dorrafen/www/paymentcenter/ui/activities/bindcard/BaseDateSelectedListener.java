/*
 * Writes a picked date into the certificate validity field of BaseValidUserInfoActivity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class BaseDateSelectedListener implements DatetimeEditText.DateSetListener {

    final BaseValidUserInfoActivity activity;

    BaseDateSelectedListener(BaseValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(String date) {
        // Unchecking comes first, so a checked-change handler that empties the field cannot wipe
        // the date written on the next line.
        activity.certValidDateLongCheck.setChecked(false);
        activity.certValidDateInput.setText(date);
    }
}
