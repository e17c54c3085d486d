/*
 * Stores newly received shop info on the settings fragment, then calls onCertificationSubmitted.
 * The field is set first, so that callback and later readers such as the logo loader see the new
 * info.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.ShopInfo;

final class ShopSettingInfoUpdater implements Runnable {
    final ShopSettingFragment shopSettingFragment;
    final ShopInfo shopInfo;

    ShopSettingInfoUpdater(ShopSettingFragment shopSettingFragment, ShopInfo shopInfo) {
        this.shopSettingFragment = shopSettingFragment;
        this.shopInfo = shopInfo;
    }

    @Override
    public void run() {
        shopSettingFragment.shopInfo = shopInfo;
        shopSettingFragment.onCertificationSubmitted();
    }
}
