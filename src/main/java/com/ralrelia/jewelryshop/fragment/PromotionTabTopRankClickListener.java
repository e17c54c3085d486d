/*
 * Opens the rank's top link by wrapping the rank's topUrl and topEditor in a temporary promotion
 * item, then triggering that item's click.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import com.ralrelia.jewelryshop.model.PromoterRank;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class PromotionTabTopRankClickListener implements View.OnClickListener {
  final PromotionTabFragment fragment;
  final PromoterRank rank;

  PromotionTabTopRankClickListener(PromotionTabFragment fragment, PromoterRank rank) {
    this.fragment = fragment;
    this.rank = rank;
  }

  @Override
  public final void onClick(View view) {
      PromotionItem item = new PromotionItem();
      item.H5url = this.rank.topUrl;
    item.name = this.rank.topEditor;
      // The activity is supplied as context first, and onClick is given a null view, as in the
      // gift-bag listener.
      item.setContext(this.fragment.getActivity());
    item.onClick(null);
  }
}
