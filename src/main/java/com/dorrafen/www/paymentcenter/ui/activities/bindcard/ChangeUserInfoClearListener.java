/*
 * Handles the clear button of the validity-date picker on the change-user-info screen. It unchecks
 * the long-term box and empties the certificate validity date, so neither choice is left selected.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class ChangeUserInfoClearListener implements DatetimeEditText.CancelListener {

    final ChangeUserInfoActivity activity;

    ChangeUserInfoClearListener(ChangeUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.certValidLongCheckBox.setChecked(false);
        activity.certValidDateEdit.setText("");
    }

}
