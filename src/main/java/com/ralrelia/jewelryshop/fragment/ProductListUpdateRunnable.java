/*
 * Holds a batch of products and, when run, passes the batch to the fragment's showProducts.
 */
package com.ralrelia.jewelryshop.fragment;

import java.util.List;

final class ProductListUpdateRunnable implements Runnable {
  final ProductListFragment fragment;
  final List items;

  ProductListUpdateRunnable(ProductListFragment fragment, List products) {
    this.fragment = fragment;
    this.items = products;
  }

  @Override
  public final void run() {
    this.fragment.showProducts(items);
  }
}
