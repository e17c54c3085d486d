/*
 * Shows a message, then reloads the avatar from the cached current user's avator field through
 * loadAvatar. With no current user, only the toast appears.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.model.User;

final class UserSettingAvatarLoader implements Runnable {
    final UserSettingFragment userSettingFragment;
    final String message;

    UserSettingAvatarLoader(UserSettingFragment userSettingFragment, String message) {
        this.userSettingFragment = userSettingFragment;
        this.message = message;
    }

    @Override
    public void run() {
        userSettingFragment.showToast(message);

        // 头像
        BaseApplication application = BaseApplication.getInstance();
        // The URL comes from the application's cached user, not from the message.
        User user = application.getCurrentUser();
        if (user != null) {
            userSettingFragment.loadAvatar(user.avator);
        }
    }
}
