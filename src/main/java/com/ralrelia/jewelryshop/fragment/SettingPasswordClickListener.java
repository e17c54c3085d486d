/*
 * Click listener that hands every click on its view to the password fragment's validateAndSubmit,
 * which does the checking and submitting; the clicked view is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class SettingPasswordClickListener implements View.OnClickListener {
    final SettingPasswordFragment settingPasswordFragment;

    SettingPasswordClickListener(SettingPasswordFragment settingPasswordFragment) {
        this.settingPasswordFragment = settingPasswordFragment;
    }

    @Override
    public void onClick(View view) {
        settingPasswordFragment.validateAndSubmit();
    }
}
