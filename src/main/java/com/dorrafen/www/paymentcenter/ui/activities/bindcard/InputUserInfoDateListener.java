/*
 * Handles a date picked on the input-user-info screen. It unchecks the long-term box first, then
 * puts the picked date string into the validity date field, so the two choices don't both stay
 * set.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class InputUserInfoDateListener implements DatetimeEditText.DateSetListener {

    final InputUserInfoActivity activity;

    InputUserInfoDateListener(InputUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(String dateString) {
        activity.longTermCheckBox.setChecked(false);
        activity.certValidDateEdit.setText(dateString);
    }

}
