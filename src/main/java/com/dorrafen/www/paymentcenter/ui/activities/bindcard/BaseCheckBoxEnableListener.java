/*
 * Keeps the next button of a BaseValidUserInfoActivity enabled exactly while the checkbox is
 * checked, and disabled while it is unchecked.
 */
package com.dorrafen.www.paymentcenter.ui.activities.bindcard;

import android.widget.CompoundButton;

final class BaseCheckBoxEnableListener implements CompoundButton.OnCheckedChangeListener {

    final BaseValidUserInfoActivity activity;

    BaseCheckBoxEnableListener(BaseValidUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        activity.nextButton.setEnabled(isChecked);
    }
}
