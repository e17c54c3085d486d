/*
 * Runnable that carries a loaded shop config; running it calls the tab fragment's static
 * showShopConfig with the fragment and that config.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.ShopConfig;

final class PromotionTabConfigRunnable implements Runnable {
  final PromotionTabFragment fragment;
  final ShopConfig config;

  PromotionTabConfigRunnable(PromotionTabFragment fragment, ShopConfig shopConfig) {
    this.fragment = fragment;
    this.config = shopConfig;
  }

  @Override
  public final void run() {
    PromotionTabFragment.showShopConfig(this.fragment, this.config);
  }
}
