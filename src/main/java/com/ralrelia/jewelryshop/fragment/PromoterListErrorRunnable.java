/*
 * Error path of a promoter page load: it steps page back by one, so the next pull-up asks for the
 * same page again, then shows a toast and ends the refresh.
 */
package com.ralrelia.jewelryshop.fragment;

final class PromoterListErrorRunnable implements Runnable {
  final PromoterListFragment fragment;
  final String text;

  PromoterListErrorRunnable(PromoterListFragment fragment, String message) {
    this.fragment = fragment;
    this.text = message;
  }

  @Override
  public final void run() {
    this.fragment.page--;
    this.fragment.showToast(this.text);
    this.fragment.promoterListView.onRefreshComplete();
  }
}
