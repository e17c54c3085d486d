/*
 * Pull-to-refresh container built on the pulltorefresh library's PullToRefreshBase, wrapping a
 * vertical ParallaxListView. Each constructor registers the shared no-op refresh listener. The
 * library asks isReadyForPullStart and isReadyForPullEnd whether the list sits at its top or
 * bottom edge. createRefreshableView builds the inner list, choosing a subclass that reports
 * overscroll to the container on API 9 and later.
 */
package com.ralrelia.jewelryshop.parallax;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.ralrelia.jewelryshop.R;
import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshParallaxListView extends PullToRefreshBase<ParallaxListView> {
    /**
     * One stateless instance, shared by every container.
     */
    private static final PullToRefreshBase.OnRefreshListener<ParallaxListView> refreshListener = new ParallaxRefreshListener();

    public PullToRefreshParallaxListView(Context context) {
        super(context);
        setOnRefreshListener(refreshListener);
    }

    public PullToRefreshParallaxListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        setOnRefreshListener(refreshListener);
    }

    public PullToRefreshParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(refreshListener);
    }

    public PullToRefreshParallaxListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
        setOnRefreshListener(refreshListener);
    }

    /**
     * Inner rather than static, so overScrollBy can pass the enclosing container to
     * OverscrollHelper.
     */
    @TargetApi(9)
    final class OverScrollParallaxListView extends ParallaxListView {
        public OverScrollParallaxListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // The scroll range is the first child's height minus the list's inner height, floored
            // at 0. For example, a 1200 px child in an 800 px list with 20 px top and bottom
            // padding gives 1200 - 760 = 440; with no children the range is 0.
            OverscrollHelper.overScrollBy(PullToRefreshParallaxListView.this, deltaX, scrollX, deltaY, scrollY,
                    getChildCount() > 0
                    ? Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop())) : 0,
                    isTouchEvent);
            // Returns the ListView's own result, so normal overscroll handling is unchanged.
            return returnValue;
        }
    }

    @Override
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    protected final void onPtrRestoreInstanceState(Bundle savedInstanceState) {
        super.onPtrRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected final void onPtrSaveInstanceState(Bundle savedInstanceState) {
        super.onPtrSaveInstanceState(savedInstanceState);
    }

    @Override
    protected final boolean isReadyForPullStart() {
        // Ready only when position 0 is the first visible row and its top is not above the list's
        // top. An empty list has no child, so it is never ready.
        View firstVisibleChild = ((ParallaxListView) getRefreshableView()).getChildAt(0);
        return ((ParallaxListView) getRefreshableView()).getFirstVisiblePosition() == 0
                && firstVisibleChild != null && firstVisibleChild.getTop() >= 0;
    }

    @Override
    protected final boolean isReadyForPullEnd() {
        // With no children the index is -1 and getChildAt returns null, so the method returns
        // false.
        int lastItemIndex = ((ParallaxListView) getRefreshableView()).getChildCount() - 1;
        View lastVisibleChild = ((ParallaxListView) getRefreshableView()).getChildAt(lastItemIndex);
        // Checks that the last adapter item is on screen; for example, first position 10 with 5
        // children reaches a count of 15. getAdapter must not be null here.
        if (((ParallaxListView) getRefreshableView()).getFirstVisiblePosition() + ((ParallaxListView) getRefreshableView()).getChildCount() >= ((ParallaxListView) getRefreshableView()).getAdapter().getCount()) {
            return lastVisibleChild != null && lastVisibleChild.getBottom() <= ((ParallaxListView) getRefreshableView()).getHeight();
        }
        return false;
    }

    @Override
    protected final ParallaxListView createRefreshableView(Context context, AttributeSet attrs) {
        ParallaxListView view;
        // GINGERBREAD is API 9, matching the @TargetApi on the overscroll subclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            view = new OverScrollParallaxListView(context, attrs);
        } else {
            view = new ParallaxListView(context, attrs);
        }
        view.setId(R.id.gridview);
        return view;
    }
}
