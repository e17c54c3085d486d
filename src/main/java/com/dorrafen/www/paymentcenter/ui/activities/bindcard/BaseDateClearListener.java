/*
 * When the date picker is cancelled, unchecks the long-term box and empties the certificate
 * validity field, so neither a date nor the long-term text is left.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import com.dorrafen.www.frameworks.view.DatetimeEditText;

final class BaseDateClearListener implements DatetimeEditText.CancelListener {

    final BaseValidUserInfoActivity activity;

    BaseDateClearListener(BaseValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.certValidDateLongCheck.setChecked(false);
        activity.certValidDateInput.setText("");
    }

}
