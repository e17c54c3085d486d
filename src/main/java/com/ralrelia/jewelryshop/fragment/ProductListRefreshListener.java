/*
 * Pull-to-refresh handler for the product list, covering both pull directions.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ProductListFragment fragment;

  ProductListRefreshListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling down starts the list over through the fragment's resetAndRefresh.
    this.fragment.resetAndRefresh();
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
      // Pulling up requests the next page, so page must be advanced before loadData reads it; for
      // example, page 2 becomes 3 and then page 3 is loaded.
      fragment.page++;
    this.fragment.loadData();
  }
}
