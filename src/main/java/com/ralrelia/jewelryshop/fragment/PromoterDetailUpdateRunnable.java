/*
 * Merges freshly loaded order figures into the fragment's promoter and then redraws the promoter
 * view.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.model.Promoter;

final class PromoterDetailUpdateRunnable implements Runnable {
  final PromoterDetailFragment fragment;
  final Promoter promoter;

  PromoterDetailUpdateRunnable(PromoterDetailFragment fragment, Promoter promoter) {
    this.fragment = fragment;
    this.promoter = promoter;
  }

  @Override
  public final void run() {
    // Only the three order fields are copied, so other fields of the fragment's promoter stay as
    // they were; bindData runs last so that it sees the new values.
    this.fragment.promoter.totalOrderAmount = this.promoter.totalOrderAmount;
    this.fragment.promoter.totalOrderMoney = this.promoter.totalOrderMoney;
    this.fragment.promoter.orderGoods = this.promoter.orderGoods;
    this.fragment.bindData();
  }
}
