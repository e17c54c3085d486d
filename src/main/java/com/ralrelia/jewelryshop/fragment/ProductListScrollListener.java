/*
 * Scroll listener that shows the fragment's back-to-top view once the list is scrolled far enough,
 * and hides it otherwise.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;
import android.widget.AbsListView;

final class ProductListScrollListener implements AbsListView.OnScrollListener {
  final ProductListFragment fragment;

  ProductListScrollListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
    // The test uses the last visible row: with rows 0 to 5 on screen the view appears, and with
    // rows 0 to 4 it is hidden.
    if (view.getLastVisiblePosition() >= 5) {
        this.fragment.backToTopView.setVisibility(View.VISIBLE);
    } else {
        this.fragment.backToTopView.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
