/*
 * Calls onUserLoggedIn on BaseApplication, opens the guide or main screen through Navigator, and
 * then finishes the login activity so that Back does not return to it.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.Navigator;

final class LogoutTask implements Runnable {
    final LoginFragment fragment;

    LogoutTask(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseApplication.getInstance().onUserLoggedIn();
        Navigator.openGuideOrMain(this.fragment.getActivity());
        this.fragment.getActivity().finish();
    }
}
