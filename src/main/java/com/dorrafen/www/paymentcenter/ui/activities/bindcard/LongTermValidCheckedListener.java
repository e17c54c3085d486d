/*
 * Keeps certValidDateEdit of ValidUserInfoActivity in step with the long-term checkbox.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.widget.CompoundButton;

import com.dorrafen.www.paymentcenter.ResourceIds.StringIds;

final class LongTermValidCheckedListener implements
        CompoundButton.OnCheckedChangeListener {
    final ValidUserInfoActivity activity;

    LongTermValidCheckedListener(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            // Checking shows the long-term resource text. Unchecking empties the field and does
            // not restore an earlier date.
            activity.certValidDateEdit.setText(StringIds.paymentcenter_longTimeValid);
        } else {
            activity.certValidDateEdit.setText("");
        }
    }
}
