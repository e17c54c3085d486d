/*
 * On a failed product page load, shows the message, stops the grid's refresh indicator and steps
 * page back so that the next pull-up retries the same page.
 */
package com.ralrelia.jewelryshop.fragment;

final class ShopTabErrorUpdater implements Runnable {
    final ShopTabFragment shopTabFragment;
    final String message;

    ShopTabErrorUpdater(ShopTabFragment shopTabFragment, String message) {
        this.shopTabFragment = shopTabFragment;
        this.message = message;
    }

    @Override
    public void run() {
        shopTabFragment.showToast(message);
        shopTabFragment.productGrid.onRefreshComplete();
        shopTabFragment.page--;
    }
}
