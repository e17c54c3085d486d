/*
 * Calls the static ShopTabFragment.resetState and steps this tab's page counter back by one,
 * undoing the increment made before the load.
 */
package com.ralrelia.jewelryshop.fragment;

final class ShopTabLoadFinisher implements Runnable {
    final ShopTabFragment shopTabFragment;

    ShopTabLoadFinisher(ShopTabFragment shopTabFragment) {
        this.shopTabFragment = shopTabFragment;
    }

    @Override
    public void run() {
        ShopTabFragment.resetState();
        shopTabFragment.page--;
    }
}
