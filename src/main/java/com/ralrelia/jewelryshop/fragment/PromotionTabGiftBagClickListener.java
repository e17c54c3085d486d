/*
 * Opens the rank's gift-bag link by building a temporary promotion item from the rank's URL and
 * text, then triggering that item's click.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.model.PromoterRank;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class PromotionTabGiftBagClickListener implements View.OnClickListener {
  final PromotionTabFragment fragment;
  final PromoterRank rank;

  PromotionTabGiftBagClickListener(PromotionTabFragment fragment, PromoterRank rank) {
    this.fragment = fragment;
    this.rank = rank;
  }

  @Override
  public final void onClick(View view) {
    PromotionItem item = new PromotionItem();
    item.H5url = this.rank.giftBagUrl;
    item.name = this.rank.giftBagText;
    // The activity is set as context before onClick, which gets a null view; the top-rank and
    // shop-config listeners follow the same steps.
    item.setContext(this.fragment.getActivity());
    item.onClick(null);
  }
}
