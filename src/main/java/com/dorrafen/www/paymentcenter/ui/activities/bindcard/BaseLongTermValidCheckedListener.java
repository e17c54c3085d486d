/*
 * Keeps the certificate validity field of BaseValidUserInfoActivity in step with the long-term
 * checkbox.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.widget.CompoundButton;

import com.dorrafen.www.paymentcenter.ResourceIds.StringIds;

final class BaseLongTermValidCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BaseValidUserInfoActivity activity;

    BaseLongTermValidCheckedListener(BaseValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            // Checking shows the long-term resource text. Unchecking empties the field and does
            // not restore any earlier date.
            activity.certValidDateInput.setText(StringIds.paymentcenter_longTimeValid);
        } else {
            activity.certValidDateInput.setText("");
        }
    }

}
