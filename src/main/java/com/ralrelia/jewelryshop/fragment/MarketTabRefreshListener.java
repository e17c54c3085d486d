package com.ralrelia.jewelryshop.fragment;

import android.widget.ScrollView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

/**
 * Pull actions for the market tab.
 */
final class MarketTabRefreshListener implements PullToRefreshBase.f<ScrollView> {
    final MarketTabFragment fragment;

    MarketTabRefreshListener(MarketTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Pulling up does nothing. Only pull-down reloads.
     */
    @Override
    public final void b() {
    }

    // Remember the current page, then reload
    @Override
    public final void a() {
        // The current page index is saved before the request replaces the pages.
        this.fragment.selectedIndex = this.fragment.pager.getCurrentItem();
        this.fragment.requestCategories();
    }
}
