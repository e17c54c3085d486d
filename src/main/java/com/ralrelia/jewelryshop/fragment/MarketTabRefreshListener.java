/*
 * Pulling down saves the pager's current page in selectedIndex and requests the categories again.
 * Pulling up does nothing.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MarketTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final MarketTabFragment fragment;

    MarketTabRefreshListener(MarketTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    // Remember the current page, then reload
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.selectedIndex = this.fragment.pager.getCurrentItem();
        this.fragment.requestCategories();
    }
}
