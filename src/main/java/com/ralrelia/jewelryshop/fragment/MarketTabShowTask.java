package com.ralrelia.jewelryshop.fragment;

/**
 * Used when loading categories fails: shows the reload view.
 */
final class MarketTabShowTask implements Runnable {
    final MarketTabFragment fragment;

    MarketTabShowTask(MarketTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.dismissLoading();
        // 0 is View.VISIBLE.
        this.fragment.reloadView.setVisibility(0);
        this.fragment.refreshComplete();
    }
}
