/*
 * Shows a message and redisplays the shop logo from the fragment's stored shopInfo through the
 * Universal Image Loader singleton. While no shop info is stored, only the toast appears.
 */
package com.ralrelia.jewelryshop.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

final class ShopSettingLogoLoader implements Runnable {
    final ShopSettingFragment shopSettingFragment;
    final String message;

    ShopSettingLogoLoader(ShopSettingFragment shopSettingFragment, String message) {
        this.shopSettingFragment = shopSettingFragment;
        this.message = message;
    }

    @Override
    public void run() {
        shopSettingFragment.showToast(message);

        // shopInfo is a plain field, set for example by ShopSettingInfoUpdater, and may still be
        // null here.
        if (shopSettingFragment.shopInfo != null) {
            ImageLoader.getInstance().displayImage(shopSettingFragment.shopInfo.shopLogo,
                shopSettingFragment.logoImage);
        }
    }
}
