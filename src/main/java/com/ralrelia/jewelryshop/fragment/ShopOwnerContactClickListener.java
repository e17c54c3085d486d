/*
 * Opens the modify-shop-name screen when the shop name row is tapped, but only when there is a
 * current user whose memberType is 1; for anyone else the tap does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.model.User;
import com.ralrelia.jewelryshop.helper.Navigator;

final class ShopOwnerContactClickListener implements View.OnClickListener {
    final ShopInfoUpdater updater;

    ShopOwnerContactClickListener(ShopInfoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        // The fragment is reached through the updater that created this listener.
        ShopInfoFragment shopInfoFragment = updater.shopInfoFragment;

        BaseApplication application = BaseApplication.getInstance();
        User user  = application.getCurrentUser();
        if (user != null && user.memberType == 1) {
            Navigator.openModifyShopName(shopInfoFragment.getActivity());
        }
    }
}
