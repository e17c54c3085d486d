/*
 * Connects the product page's retry action to its reload, and holds no state beyond the fragment
 * reference.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.RefreshListener;

/**
 * Retry reloads the whole page through resetAndRefresh.
 */
final class ProductPageRetryListener implements RefreshListener {
  final ProductPageFragment fragment;

  ProductPageRetryListener(ProductPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
      fragment.resetAndRefresh();
  }
}
