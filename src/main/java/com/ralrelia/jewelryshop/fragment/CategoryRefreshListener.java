/*
 * Pull-to-refresh listener for the category list. Pulling down reloads the categories through the
 * fragment, while pulling up does nothing, so this listener never asks for a further page.
 */
package com.ralrelia.jewelryshop.fragment;

import com.ralrelia.jewelryshop.parallax.ParallaxListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CategoryRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ParallaxListView> {
    final CategoryTabFragment fragment;

    CategoryRefreshListener(final CategoryTabFragment target) {
        fragment = target;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ParallaxListView> refreshView) {
		/* Empty method body. */
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ParallaxListView> refreshView) {
        fragment.loadCategories();
    }
}
