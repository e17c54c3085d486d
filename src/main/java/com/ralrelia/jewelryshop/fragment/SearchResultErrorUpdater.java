/*
 * Undoes a failed search page load: steps the fragment's page counter back by one, shows the
 * message as a toast, and ends the list's refresh animation.
 */
package com.ralrelia.jewelryshop.fragment;

final class SearchResultErrorUpdater implements Runnable {
    final SearchResultFragment searchFragment;
    final String message;

    SearchResultErrorUpdater(SearchResultFragment searchFragment, String message) {
        this.searchFragment = searchFragment;
        this.message = message;
    }

    @Override
    public void run() {
        // The refresh listener increments page before loading, so stepping back here makes the
        // next pull-up request the same page again.
        searchFragment.page--;

        searchFragment.showToast(message);
        searchFragment.listView.onRefreshComplete();
    }
}
