/*
 * Runnable whose only effect is to call the promotion tab fragment's stopRefreshing.
 */
package com.ralrelia.jewelryshop.fragment;

final class PromotionTabRefreshRunnable implements Runnable {
  final PromotionTabFragment fragment;

  PromotionTabRefreshRunnable(PromotionTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    this.fragment.stopRefreshing();
  }
}
