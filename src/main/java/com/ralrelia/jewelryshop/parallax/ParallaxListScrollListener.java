/*
 * Scroll listener that ParallaxListView installs on itself. On every scroll it reapplies parallax
 * to each tagged visible child, then passes all events on to the list's external listener if one
 * is set.
 */
package com.ralrelia.jewelryshop.parallax;

import android.widget.AbsListView;

final class ParallaxListScrollListener implements AbsListView.OnScrollListener {
    final ParallaxListView listView;

    ParallaxListScrollListener(ParallaxListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int i = 0;
        while (i < view.getChildCount()) {
            // A tagged child is taken to carry a ParallaxItem whose image was attached; a tag of
            // another type fails the cast.
            if (view.getChildAt(i).getTag() != null) {
                ((ParallaxItem) view.getChildAt(i).getTag()).getParallaxImage().applyParallax();
            }
            i++;
        }
        if (this.listView.externalScrollListener != null) {
            this.listView.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.listView.externalScrollListener != null) {
            this.listView.externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
