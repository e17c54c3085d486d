package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.helper.Navigator;

/**
 * Runnable run from the welcome page that chooses the next screen from the login state held by
 * BaseApplication.
 */
final class NormalWelcomeRunnable implements Runnable {

    final NormalWelcomeFragment fragment;

    NormalWelcomeRunnable(NormalWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // if user is logged in, open main page, otherwise go login
        if (BaseApplication.getInstance().getCurrentUser() == null) {
            // The static helper opens login and finishes the welcome page in a single call.
            NormalWelcomeFragment.openLoginAndFinish(fragment);
        } else {
            // A logged-in user goes to the guide or the main page, whichever Navigator picks,
            // before the welcome activity is finished.
            Navigator.openGuideOrMain(fragment.getActivity());
            fragment.finishActivity();
        }
    }
}
