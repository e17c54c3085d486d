/*
 * Refresh listener that ignores every pull-to-refresh event, leaving the list unchanged.
 */
package com.ralrelia.jewelryshop.parallax;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ParallaxRefreshListener implements PullToRefreshBase.OnRefreshListener<ParallaxListView> {
    @Override
    public final void onRefresh(PullToRefreshBase<ParallaxListView> view) {
    }
}
