/*
 * Pull-to-refresh handler for the promotion tab's scroll view; pulling down reloads through
 * refreshView, and pulling up is ignored.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PromotionTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
  final PromotionTabFragment fragment;

  PromotionTabRefreshListener(PromotionTabFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    this.fragment.refreshView();
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
  }
}
