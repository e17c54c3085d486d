package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

/**
 * a() restarts from the reset state, and b() loads the page after the current one.
 */
final class ProductListRefreshListener implements PullToRefreshBase.f<ListView> {
  final ProductListFragment fragment;

  ProductListRefreshListener(ProductListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.resetAndRefresh();
  }

  @Override
  public final void b() {
      // The page is raised before loadData, so the request asks for the next page.
      fragment.page++;
    this.fragment.loadData();
  }
}
