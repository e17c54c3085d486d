/*
 * After a logo upload, shows the message and posts the new image URL on the default EventBus,
 * paired with index 25, so subscribers can pick it up.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;

import org.greenrobot.eventbus.EventBus;

final class ShopSettingLogoUploadDone implements Runnable {
    final ShopSettingFragment shopSettingFragment;
    final String message;
    final String imageUrl;

    ShopSettingLogoUploadDone(ShopSettingFragment shopSettingFragment, String message,
        String imageUrl) {
        this.shopSettingFragment = shopSettingFragment;
        this.message = message;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        shopSettingFragment.showToast(message);
        // UserSettingAvatarUpdater posts avatar URLs with 24, so subscribers tell the two kinds of
        // URL apart by this index.
        EventBus.getDefault().post(new ValueIndexPair(imageUrl, 25));
    }
}
