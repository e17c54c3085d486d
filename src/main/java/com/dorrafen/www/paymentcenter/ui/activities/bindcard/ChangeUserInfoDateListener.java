/*
 * Handles a date picked on the change-user-info screen. It unchecks the long-term box, then writes
 * the picked date string into the validity date field, so a concrete date replaces the long-term
 * choice.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class ChangeUserInfoDateListener implements DatetimeEditText.DateSetListener {

    final ChangeUserInfoActivity activity;

    ChangeUserInfoDateListener(ChangeUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(String dateString) {
        activity.certValidLongCheckBox.setChecked(false);
        activity.certValidDateEdit.setText(dateString);
    }

}
