/*
 * Retry handler for the product list that reloads from the start through resetAndRefresh, the same
 * call that pull-down uses.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.RefreshListener;

final class ProductListRetryListener implements RefreshListener {
  final ProductListFragment fragment;

  ProductListRetryListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    fragment.resetAndRefresh();
  }
}
