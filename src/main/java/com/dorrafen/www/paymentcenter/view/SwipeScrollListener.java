/*
 * Links a swipe-menu list to a SuperScrollView: while a row swipe runs, the view's isSwiping flag
 * is set and touch interception is disallowed, then both reset on swipe end.
 */
package com.dorrafen.www.paymentcenter.view;

import com.baoyz.swipemenulistview.SwipeMenuListView;

final class SwipeScrollListener implements SwipeMenuListView.OnSwipeListener {
    final SuperScrollView scrollView;

    SwipeScrollListener(SuperScrollView view) {
        scrollView = view;
    }

    @Override
    public final void onSwipeEnd(int i) {
        scrollView.isSwiping = false;
        scrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public final void onSwipeStart(int i) {
        scrollView.isSwiping = true;
        scrollView.requestDisallowInterceptTouchEvent(true);
    }
}
