/*
 * Updates the section header text as the list scrolls, but only when the first visible position
 * differs from the one last stored in the fragment. Repeated scroll callbacks at the same position
 * therefore change nothing.
 */
package com.dorrafen.www.frameworks.ui;

import android.widget.AbsListView;

import com.dorrafen.www.frameworks.keys.Nameable;

 final class ScrollListener implements AbsListView.OnScrollListener {

    ScrollListener(BasePullToRefreshListFragment fragment) {
        this.fragment = fragment;
    }

    final BasePullToRefreshListFragment fragment;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        if (firstVisibleItem != fragment.position) {
            if (fragment.adapter instanceof Nameable) {
                // getItem is called for the new first position before the adapter's name is read.
                fragment.adapter.getItem(firstVisibleItem);
                fragment.sectionHeader.setText(((Nameable) fragment.adapter).getName());
            }
            // Stored even when the adapter has no name, so the next callback at this position is
            // skipped.
            fragment.position = firstVisibleItem;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
