/*
 * Opens a tapped promotion: one with a web URL handles its own click, and any other opens a
 * product list for that promotion.
 */
package com.ralrelia.jewelryshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralrelia.jewelryshop.helper.Navigator;
import com.ralrelia.jewelryshop.listener.PromotionListener;
import com.ralrelia.jewelryshop.model.PromotionItem;

final class ProductPagePromotionClickListener implements PromotionListener {
  final ProductPageFragment fragment;

  ProductPagePromotionClickListener(ProductPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPromotionSelected(PromotionItem promotion) {
    if (promotion != null) {
      // Any non-empty URL counts here, with no http prefix check and no context set before
      // onClick.
      if (!TextUtils.isEmpty(promotion.H5url)) {
        promotion.onClick(null);
      } else {
        // Type 2 uses the promotion's name as the title and its activeId as the number; for
        // example, the name Rings with id 7 opens that list.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("com.ralrelia.jewelryshop.Data", promotion.name);
        bundle.putInt("number", promotion.activeId);
          Navigator.openProductList(this.fragment.getActivity(), bundle);
      }
    }
  }
}
