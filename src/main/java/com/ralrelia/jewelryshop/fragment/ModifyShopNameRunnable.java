/*
 * Runnable that publishes the new shop name on the default EventBus and then closes the page
 * through the fragment.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.holder.ValueIndexPair;

import org.greenrobot.eventbus.EventBus;

final class ModifyShopNameRunnable implements Runnable {

    final ModifyShopNameFragment fragment;
    final String shopName;

    ModifyShopNameRunnable(ModifyShopNameFragment fragment, String shopName) {
        this.fragment = fragment;
        this.shopName = shopName;
    }

    @Override
    public void run() {
        // The shop name is paired with index 19 and posted before finishActivity runs.
        EventBus.getDefault().post(new ValueIndexPair(shopName, 19));
        fragment.finishActivity();
    }
}
