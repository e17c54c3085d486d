/*
 * Handles a search load that failed for network reasons: rolls page back, turns on the
 * network-error empty view, ends the refresh and redraws the list if an adapter exists.
 */
package com.ralrelia.jewelryshop.fragment;

final class SearchResultNetworkErrorUpdater implements Runnable {
    final SearchResultFragment searchFragment;

    SearchResultNetworkErrorUpdater(SearchResultFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        searchFragment.page--;
        searchFragment.listView.setShowNetworkErrorEmptyView(true);
        searchFragment.listView.onRefreshComplete();

        // The adapter may not exist yet, so it is null-checked before being told to redraw under
        // the error view.
        if (searchFragment.adapter != null) {
            searchFragment.adapter.notifyDataSetChanged();
        }
    }
}
