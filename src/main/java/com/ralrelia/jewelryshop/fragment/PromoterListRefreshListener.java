/*
 * Pull-to-refresh handler for the promoter list, where page is shared with the load and failure
 * runnables.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PromoterListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final PromoterListFragment fragment;

  PromoterListRefreshListener(PromoterListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling down clears the adapter and resets the page before loading, so the reload starts
    // from the first page without duplicate rows.
    this.fragment.promoterAdapter.clearItems();
    this.fragment.resetPage();
    this.fragment.loadPromoters();
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Pulling up advances page before loading, for example from 1 to 2; the error and failure
    // runnables undo this with page--.
    this.fragment.page++;
    this.fragment.loadPromoters();
  }
}
