package com.ralrelia.jewelryshop.fragment;

/**
 * Runs when loading a page of favorites fails.
 */
final class FavoriteDoneCallback implements Runnable {
    final FavoriteProductFragment fragment;

    FavoriteDoneCallback(FavoriteProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Loading the page failed: step back and show the network error view
        this.fragment.pageNo--;
        this.fragment.productList.setShowNetworkErrorEmptyView(true);
        this.fragment.productList.onRefreshComplete();
        // The adapter can still be null if the failure arrives before the list was set up.
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
