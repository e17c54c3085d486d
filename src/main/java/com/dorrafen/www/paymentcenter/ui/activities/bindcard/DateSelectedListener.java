/*
 * Writes a picked date into certValidDateEdit of ValidUserInfoActivity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class DateSelectedListener implements DatetimeEditText.DateSetListener {

    final ValidUserInfoActivity activity;

    DateSelectedListener(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(String date) {
        // Unchecking comes first, so a checked-change handler that empties the field runs before
        // the date is written.
        activity.certValidDateLongCheck.setChecked(false);
        activity.certValidDateEdit.setText(date);
    }
}
