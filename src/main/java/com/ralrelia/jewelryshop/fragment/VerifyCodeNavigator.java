/*
 * After a code is verified, opens the password-setting screen for the current flow inside
 * CommonFragmentActivity. Both screens get the same argument bundle.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralrelia.jewelryshop.activity.CommonFragmentActivity;

final class VerifyCodeNavigator implements Runnable {
    final VerifyCodeFragment verifyCodeFragment;

    VerifyCodeNavigator(VerifyCodeFragment verifyCodeFragment) {
        this.verifyCodeFragment = verifyCodeFragment;
    }

    @Override
    public void run() {
        // The bundle carries the phone number, the entered captcha and the fragment's data string
        // under fixed keys, and the receiving fragments must read the same keys.
        Bundle args = new Bundle();
        args.putString("number", verifyCodeFragment.phoneNumber);
        args.putString("captcha", verifyCodeFragment.inputCode);
        args.putString("com.ralrelia.jewelryshop.Data", verifyCodeFragment.data);

        FragmentActivity activity = verifyCodeFragment.getActivity();
        // 1: registration, 2: find password
        switch (verifyCodeFragment.codeType) {
            // Registration flow: opens SettingPassword4Registration, whose done runnable later
            // opens RegisterSuccessFragment.
            case 1:
                CommonFragmentActivity.start(activity,
                    SettingPassword4Registration.class.getName(), args);
                break;
            // Find-password flow: opens SettingPassword4Find, whose finisher later opens login.
            case 2:
                CommonFragmentActivity.start(activity, SettingPassword4Find.class.getName(),
                    args);
                break;

            // Any other codeType, for example 0 or 3, throws IllegalArgumentException and opens no
            // screen.
            default:
                throw new IllegalArgumentException("The type not found!");
        }
    }
}
