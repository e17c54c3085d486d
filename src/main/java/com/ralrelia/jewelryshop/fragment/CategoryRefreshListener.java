package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.parallax.ParallaxListView;
import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

final class CategoryRefreshListener implements
        PullToRefreshBase.PullRefreshListener<ParallaxListView> {
    final CategoryTabFragment fragment;

    CategoryRefreshListener(final CategoryTabFragment target) {
        fragment = target;
    }

    /**
     * Categories are not paged, so pulling up loads nothing; only pull-down reloads them.
     */
    @Override
    public void onLoadMore() {
		/* Empty method body. */
    }

    @Override
    public void onRefresh() {
        fragment.loadCategories();
    }
}
