/*
 * Adapts the ProductListener interface to the product list fragment, so that each selected product
 * goes on to the fragment's onProductClick.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.ProductListener;
import com.ralrelia.jewelryshop.model.Product;

final class ProductListProductClickListener implements ProductListener {
  final ProductListFragment fragment;

  ProductListProductClickListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onProductSelected(Product product) {
    this.fragment.onProductClick(product);
  }
}
