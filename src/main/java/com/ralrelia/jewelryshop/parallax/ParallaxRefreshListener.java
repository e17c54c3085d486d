package com.ralrelia.jewelryshop.parallax;

import com.ralrelia.jewelryshop.pulltorefresh.PullToRefreshBase;

/**
 * The callback body is empty, so a refresh runs no work from this class.
 */
final class ParallaxRefreshListener implements PullToRefreshBase.e<ParallaxListView> {
    @Override
    public final void a(PullToRefreshBase<ParallaxListView> view) {
    }
}
