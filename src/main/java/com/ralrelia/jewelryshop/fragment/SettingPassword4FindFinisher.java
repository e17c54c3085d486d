/*
 * After a password is set in the find-password flow, opens the login screen and then finishes the
 * current activity.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.helper.Navigator;

final class SettingPassword4FindFinisher implements Runnable {
    final SettingPassword4Find findFragment;

    SettingPassword4FindFinisher(SettingPassword4Find findFragment) {
        this.findFragment = findFragment;
    }

    @Override
    public void run() {
        // Login is started before finish so the activity is still there to launch from.
        Navigator.openLogin(findFragment.getActivity());
        findFragment.getActivity().finish();
    }
}
