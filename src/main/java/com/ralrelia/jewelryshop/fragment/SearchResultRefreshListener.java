package com.ralrelia.jewelryshop.fragment;

import android.widget.ListView;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class SearchResultRefreshListener implements PullToRefreshBase.f<ListView> {
    final SearchResultFragment searchFragment;

    SearchResultRefreshListener(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    // Pulled down: clear the list and load again
    @Override
    public void a() {
        // Old rows are dropped before the page is reset, so the reload never appends to stale
        // results.
        searchFragment.adapter.clearItems();
        searchFragment.resetPage();
        searchFragment.loadResults();
    }

    // Pulled up: load the next page
    @Override
    public void b() {
        // The page is advanced before loading; the empty and error updaters step it back.
        searchFragment.page++;
        searchFragment.loadResults();
    }
}
