/*
 * Network-failure path for the promoter list: it steps page back by one, switches the empty view
 * to its network-error form and ends the refresh.
 */
package com.ralrelia.jewelryshop.fragment;

final class PromoterListFailureRunnable implements Runnable {
  final PromoterListFragment fragment;

  PromoterListFailureRunnable(PromoterListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    fragment.page--;
    fragment.promoterListView.setShowNetworkErrorEmptyView(true);
    fragment.promoterListView.onRefreshComplete();
    // The adapter is notified only when it has been set, which lets the error empty view appear.
    if (fragment.promoterAdapter != null) {
      fragment.promoterAdapter.notifyDataSetChanged();
    }
  }
}
