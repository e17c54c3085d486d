/*
 * Fills the shop info screen from a ShopOwnerInfo: owner contact, shop name, a certification label
 * with its colour, and a click handler on the shop name row. A null info shows a toast instead and
 * leaves the views unchanged.
 */
package com.ralrelia.jewelryshop.fragment;

import android.graphics.Color;

import com.ralrelia.jewelryshop.model.ShopOwnerInfo;

final class ShopInfoUpdater implements Runnable {
    final ShopInfoFragment shopInfoFragment;
    final ShopOwnerInfo shopOwnerInfo;

    ShopInfoUpdater(ShopInfoFragment shopInfoFragment, ShopOwnerInfo shopOwnerInfo) {
        this.shopInfoFragment = shopInfoFragment;
        this.shopOwnerInfo = shopOwnerInfo;
    }

    @Override
    public void run() {
        if (shopOwnerInfo != null) {
            shopInfoFragment.phoneText.setText(shopOwnerInfo.shopOwnerContact);

            shopInfoFragment.shopNameText.setText(shopOwnerInfo.shopName);

            // Only ifCertification equal to 1 gets the certified text in #7abd53; 0 or any other
            // value gets the other text in #666666.
            if (shopOwnerInfo.ifCertification == 1) {
                shopInfoFragment.certificationText.setText("已认证");
                shopInfoFragment.certificationText.setTextColor(Color.parseColor("#7abd53"));

            } else {
                shopInfoFragment.certificationText.setText("未认证");
                shopInfoFragment.certificationText.setTextColor(Color.parseColor("#666666"));
            }

            // The listener keeps this updater and reaches the fragment through it. Each run
            // installs a new listener, replacing the earlier one.
            shopInfoFragment.shopNameRow.setOnClickListener(new ShopOwnerContactClickListener(this));
        } else {
            // Reached only when the owner info is null; none of the views above are touched.
            shopInfoFragment.showToast("该店主还没通过实名认证");
        }
    }
}
