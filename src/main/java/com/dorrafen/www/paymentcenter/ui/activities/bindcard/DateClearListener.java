/*
 * On picker cancel, unchecks the long-term box and empties certValidDateEdit in
 * ValidUserInfoActivity, so neither a date nor the long-term text remains.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class DateClearListener implements DatetimeEditText.CancelListener {

    final ValidUserInfoActivity activity;

    DateClearListener(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.certValidDateLongCheck.setChecked(false);
        activity.certValidDateEdit.setText("");
    }

}
