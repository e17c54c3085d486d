/*
 * Routes a tapped promotion either to the promotion's own web handling or to a product list for
 * that promotion.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class ProductPageComingSoonClickListener implements PromotionListener {
  final ProductPageFragment fragment;

  ProductPageComingSoonClickListener(ProductPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPromotionSelected(PromotionItem promotion) {
    // A null promotion is ignored.
    if (promotion != null) {
      String url = promotion.H5url;
      // An empty URL, or one that does not start with http, opens the product list with type 3,
      // the fixed title and the promotion's activeId; an https URL also starts with http, so it
      // takes the else branch.
      if (TextUtils.isEmpty(url) || !url.startsWith(HTTP)) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("com.ralrelia.jewelryshop.Data", "即将上线");
        bundle.putInt("number", promotion.activeId);
          Navigator.openProductList(this.fragment.getActivity(), bundle);
      } else {
          // The activity is set as the item's context before onClick runs, and onClick is given a
          // null view.
          promotion.setContext(this.fragment.getActivity());
        promotion.onClick(null);
      }
    }
  }

    private static final String HTTP = "http";
}
