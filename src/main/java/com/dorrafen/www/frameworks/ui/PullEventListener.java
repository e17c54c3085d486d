/*
 * Hides the fragment's section header as soon as the user starts pulling the list. When a
 * sectioned list returns to its reset state, it shows the header again after a short delay through
 * PullResetRunnable.
 */
package com.dorrafen.www.frameworks.ui;

import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullEventListener implements PullToRefreshBase.OnPullEventListener<SwipeMenuListView> {

    final BasePullToRefreshListFragment fragment;

    PullEventListener(BasePullToRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullEvent(PullToRefreshBase<SwipeMenuListView> baseView,
                                  PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            fragment.sectionHeader.setVisibility(View.GONE);
        } else if ((state == PullToRefreshBase.State.RESET) && (fragment.sectioned)) {
            // Posting on the header view runs the runnable on the UI thread about 300 ms later.
            fragment.sectionHeader.postDelayed(new PullResetRunnable(this), 300L);
        }
    }
}
