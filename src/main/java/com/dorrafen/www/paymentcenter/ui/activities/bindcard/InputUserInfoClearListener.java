/*
 * Handles the clear button of the validity-date picker on the input-user-info screen. It unchecks
 * the long-term box and empties the certificate validity date field.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class InputUserInfoClearListener implements DatetimeEditText.CancelListener {

    final InputUserInfoActivity activity;

    InputUserInfoClearListener(InputUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.longTermCheckBox.setChecked(false);
        activity.certValidDateEdit.setText("");
    }

}
