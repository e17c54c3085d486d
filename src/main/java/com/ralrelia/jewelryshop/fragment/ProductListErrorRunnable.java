/*
 * Runnable that holds an error message for the product list; when run, it ends the pull-to-refresh
 * animation and then shows the message as a toast.
 */
package com.ralrelia.jewelryshop.fragment;

final class ProductListErrorRunnable implements Runnable {
  final ProductListFragment fragment;
  final String text;

  ProductListErrorRunnable(ProductListFragment fragment, String message) {
    this.fragment = fragment;
    this.text = message;
  }

  @Override
  public final void run() {
    fragment.listView.onRefreshComplete();
    fragment.showToast(text);
  }
}
