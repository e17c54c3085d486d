/*
 * Tells CategoryTabFragment's category adapter that its data changed so the list redraws, which
 * Android requires on the UI thread.
 */
package com.ralrelia.jewelryshop.fragment;

final class CategoryAdapterRefreshRunnable implements Runnable {
    final CategoryTabFragment fragment;

    CategoryAdapterRefreshRunnable(final CategoryTabFragment target) {
        fragment = target;
    }

    @Override
    public void run() {
        fragment.categoryAdapter.notifyDataSetChanged();
    }
}
