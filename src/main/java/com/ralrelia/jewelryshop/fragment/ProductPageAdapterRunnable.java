/*
 * When run, ends the product page's refresh and, if any items arrived, inserts all of them as a
 * single promotion banner.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.adapter2.PromotionBanner;

import java.util.List;

final class ProductPageAdapterRunnable implements Runnable {
  final ProductPageFragment fragment;
  final List items;

  ProductPageAdapterRunnable(ProductPageFragment fragment, List values) {
    this.fragment = fragment;
    this.items = values;
  }

  @Override
  public final void run() {
    fragment.listView.onRefreshComplete();
    // A null or empty list adds nothing, but the refresh above has still been completed.
    if (items != null && items.size() > 0) {
      PromotionBanner banner = new PromotionBanner(items, fragment.productListener);
      // Index 0 puts the banner above the existing rows, and the notify that follows makes the
      // list redraw.
      fragment.adapter.addItem(0, banner);
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
