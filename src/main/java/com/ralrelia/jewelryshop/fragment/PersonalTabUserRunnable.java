package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.model.User;

/**
 * Applies a freshly fetched user to the personal tab: it hides the loading state, updates the
 * cached current user and redraws the profile.
 */
final class PersonalTabUserRunnable implements Runnable {

    final PersonalTabFragment fragment;
    final User user;

    PersonalTabUserRunnable(PersonalTabFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void run() {
        fragment.dismissLoading();
        // update user info and refresh data
        User cached = BaseApplication.getInstance().getCurrentUser();
        // Only nickname, avatar and shop name are copied onto the cached object; its other fields
        // keep their earlier values.
        cached.nickName = user.nickName;
        cached.avator = user.avator;
        cached.shopName = user.shopName;
        // The view is drawn from the fetched user, not from the cached copy.
        PersonalTabFragment.showUser(fragment, user);
    }
}
