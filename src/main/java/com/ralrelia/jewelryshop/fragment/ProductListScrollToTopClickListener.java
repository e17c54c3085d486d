/*
 * Click listener that smoothly scrolls the inner ListView of the fragment's pull-to-refresh list
 * back to its first row.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;
import android.widget.ListView;

final class ProductListScrollToTopClickListener implements View.OnClickListener {
  final ProductListFragment fragment;

  ProductListScrollToTopClickListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
      ((ListView) fragment.listView.getRefreshableView()).smoothScrollToPosition(0);
  }
}
