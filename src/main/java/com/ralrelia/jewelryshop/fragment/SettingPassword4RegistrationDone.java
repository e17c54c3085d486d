/*
 * Completes registration once a password is set: notifies the application object through
 * onRegistered, then opens RegisterSuccessFragment inside a CommonFragmentActivity.
 */
package com.ralrelia.jewelryshop.fragment;

import android.support.v4.app.FragmentActivity;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;

final class SettingPassword4RegistrationDone implements Runnable {
    final SettingPassword4Registration registrationFragment;

    SettingPassword4RegistrationDone(SettingPassword4Registration registrationFragment) {
        this.registrationFragment = registrationFragment;
    }

    @Override
    public void run() {
        // The application is notified before the success screen is started.
        BaseApplication.getInstance().onRegistered();

        FragmentActivity activity = registrationFragment.getActivity();
        // Passing null gives the success fragment no argument bundle.
        CommonFragmentActivity.start(activity, RegisterSuccessFragment.class.getName(), null);
    }
}
