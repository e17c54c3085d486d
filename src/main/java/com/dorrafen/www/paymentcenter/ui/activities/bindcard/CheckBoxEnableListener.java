/*
 * Enables the next button of ValidUserInfoActivity while the checkbox is checked and disables it
 * while unchecked, as BaseCheckBoxEnableListener does for the base activity.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.widget.CompoundButton;

final class CheckBoxEnableListener implements CompoundButton.OnCheckedChangeListener {

    final ValidUserInfoActivity activity;

    CheckBoxEnableListener(ValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.nextButton.setEnabled(isChecked);
    }
}
