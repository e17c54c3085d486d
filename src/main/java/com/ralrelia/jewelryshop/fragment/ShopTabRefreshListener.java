package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;
import com.ralrelia.jewelryshop.staggeredgridview.StaggeredGridView;

final class ShopTabRefreshListener implements PullToRefreshBase.f<StaggeredGridView> {
    final ShopTabFragment shopTabFragment;

    ShopTabRefreshListener(ShopTabFragment shopTabFragment) {
        this.shopTabFragment = shopTabFragment;
    }

    // Pulled down
    @Override
    public void a() {
        // Pulling down does not reload; it only leaves multi-choice mode.
        shopTabFragment.exitMultiChoice();
    }

    // Pulled up: load the next page
    @Override
    public void b() {
        // Advanced before loading; the empty, error and finisher runnables step it back.
        shopTabFragment.page++;
        shopTabFragment.loadProducts();
    }
}
