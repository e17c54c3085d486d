/*
 * Ends the refresh, hides the loading indicator and the reload view, and binds the categories to
 * the fragment only when the list is non-empty. An empty or null result leaves the earlier
 * bindings in place.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

import java.util.List;

final class MarketTabLoadTask implements Runnable {
    final List list;
    final MarketTabFragment fragment;

    MarketTabLoadTask(MarketTabFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final void run() {
        this.fragment.refreshComplete();
        this.fragment.dismissLoading();
        this.fragment.reloadView.setVisibility(View.GONE);
        if (this.list != null && this.list.size() > 0) {
            MarketTabFragment.bindCategories(this.fragment, this.list);
        }
    }
}
