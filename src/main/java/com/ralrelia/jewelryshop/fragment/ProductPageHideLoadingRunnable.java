/*
 * Runnable posted by the page data callback; it ends the list refresh, reaching the fragment
 * through that callback.
 */
package com.ralrelia.jewelryshop.fragment;

final class ProductPageHideLoadingRunnable implements Runnable {
  final ProductPageDataCallback owner;

  ProductPageHideLoadingRunnable(ProductPageDataCallback callback) {
    this.owner = callback;
  }

  @Override
  public final void run() {
    this.owner.fragment.listView.onRefreshComplete();
  }
}
