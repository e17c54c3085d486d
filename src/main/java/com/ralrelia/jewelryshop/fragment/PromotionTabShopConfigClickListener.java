/*
 * Opens the shop config's top link by wrapping topUrl and topEditor in a temporary promotion item,
 * then triggering that item's click.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.model.PromotionItem;
import com.ralrelia.jewelryshop.model.ShopConfig;

final class PromotionTabShopConfigClickListener implements View.OnClickListener {
  final PromotionTabFragment fragment;
  final ShopConfig config;

  PromotionTabShopConfigClickListener(PromotionTabFragment fragment, ShopConfig config) {
    this.fragment = fragment;
    this.config = config;
  }

  @Override
  public final void onClick(View view) {
    PromotionItem item = new PromotionItem();
    item.H5url = this.config.topUrl;
    item.name = this.config.topEditor;
    // The activity is supplied as context first, and onClick is given a null view.
    item.setContext(this.fragment.getActivity());
    item.onClick(null);
  }
}
