/*
 * Retry handler for the promotion tab; it reloads through refreshView, the same call that
 * pull-down refresh makes.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.listener.RefreshListener;

final class PromotionTabRetryListener implements RefreshListener {
  final PromotionTabFragment fragment;

  PromotionTabRetryListener(PromotionTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    this.fragment.refreshView();
  }
}
