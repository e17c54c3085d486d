/*
 * Hides the loading indicator, makes the reload view visible and ends the refresh. This is the
 * reverse of MarketTabLoadTask, which hides that view.
 */
package com.ralrelia.jewelryshop.fragment;

import android.view.View;

final class MarketTabShowTask implements Runnable {
    final MarketTabFragment fragment;

    MarketTabShowTask(MarketTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.dismissLoading();
        this.fragment.reloadView.setVisibility(View.VISIBLE);
        this.fragment.refreshComplete();
    }
}
