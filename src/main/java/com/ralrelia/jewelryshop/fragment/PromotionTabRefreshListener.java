package com.ralrelia.jewelryshop.fragment;

import android.widget.ScrollView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class PromotionTabRefreshListener implements PullToRefreshBase.f<ScrollView> {
  final PromotionTabFragment fragment;

  PromotionTabRefreshListener(PromotionTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    this.fragment.refreshView();
  }

  /**
   * b() is empty, so only a() reloads, through refreshView.
   */
  @Override
  public final void b() {
  }
}
