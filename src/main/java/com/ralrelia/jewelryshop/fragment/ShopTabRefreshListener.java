/*
 * Connects pull gestures on the shop tab's staggered grid. Pulling down only leaves multi-choice
 * mode and loads nothing; pulling up advances page and loads the next products.
 */
package com.ralrelia.jewelryshop.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.staggeredgridview.StaggeredGridView;

final class ShopTabRefreshListener implements PullToRefreshBase.OnRefreshListener2<StaggeredGridView> {
    final ShopTabFragment shopTabFragment;

    ShopTabRefreshListener(ShopTabFragment shopTabFragment) {
        this.shopTabFragment = shopTabFragment;
    }

    // Pulled down
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        // No reload or page reset happens on pull-down.
        shopTabFragment.exitMultiChoice();
    }

    // Pulled up: load the next page
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
        // page rises before loading; the error, empty-result and finish runnables decrement it
        // again.
        shopTabFragment.page++;
        shopTabFragment.loadProducts();
    }
}
