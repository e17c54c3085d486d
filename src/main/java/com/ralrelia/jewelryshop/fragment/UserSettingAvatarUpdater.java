/*
 * After an avatar upload, shows the message, writes the new URL into the cached current user and
 * saves it, then posts the URL on the default EventBus paired with index 24.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.holder.ValueIndexPair;
import com.ralrelia.jewelryshop.model.User;

import org.greenrobot.eventbus.EventBus;

final class UserSettingAvatarUpdater implements Runnable {
    final UserSettingFragment userSettingFragment;
    final String message;
    final String avatarUrl;

    UserSettingAvatarUpdater(UserSettingFragment userSettingFragment, String message,
        String avatarUrl) {
        this.userSettingFragment = userSettingFragment;
        this.message = message;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void run() {
        userSettingFragment.showToast(message);

        // 更新用户缓存
        BaseApplication application = BaseApplication.getInstance();
        User user = application.getCurrentUser();
        // Saving keeps the stored user matching the new avatar. With no current user the cache is
        // skipped, but the event below is still posted.
        if (user != null) {
            user.avator = avatarUrl;
            application.saveUser(user);
        }

        // 24 marks avatar updates; ShopSettingLogoUploadDone uses 25 for shop logos.
        EventBus.getDefault().post(new ValueIndexPair(avatarUrl, 24));
    }
}
