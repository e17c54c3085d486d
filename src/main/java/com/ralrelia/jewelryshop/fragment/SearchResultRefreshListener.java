/*
 * Turns the search list's pull gestures into page loads. Pulling down empties the adapter, resets
 * the page through resetPage and loads again; pulling up advances page and loads that page.
 */
package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SearchResultFragment searchFragment;

    SearchResultRefreshListener(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    // Pulled down: clear the list and load again
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing must come first because the list updater appends; without it the reloaded rows
        // would follow the old ones.
        searchFragment.adapter.clearItems();
        searchFragment.resetPage();
        searchFragment.loadResults();
    }

    // Pulled up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the load; the error, network-error and empty-result updaters
        // decrement it again.
        searchFragment.page++;
        searchFragment.loadResults();
    }
}
