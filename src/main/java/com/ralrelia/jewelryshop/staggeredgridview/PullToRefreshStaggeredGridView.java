/*
 * Wraps a StaggeredGridView in the library's pull-to-refresh frame. The library creates the grid
 * through createRefreshableView and asks isReadyForPullStart and isReadyForPullEnd whether a pull
 * may begin. Those two defer to the grid's own top and bottom checks, and pulls run vertically.
 */
package com.ralrelia.jewelryshop.staggeredgridview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ralrelia.jewelryshop.R;

/**
 * Pull-to-refresh (from the pull-to-refresh library) around a StaggeredGridView.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshBase<StaggeredGridView> {

    public PullToRefreshStaggeredGridView(Context context) {
        super(context);
    }

    public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshStaggeredGridView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected StaggeredGridView createRefreshableView(Context context, AttributeSet attrs) {
        StaggeredGridView view = new StaggeredGridView(context, attrs);
        // The fixed id R.id.gridview lets layouts and code look up the inner grid by id.
        view.setId(R.id.gridview);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull from the top can start only while the grid's scrollY is 0 or less.
        return getRefreshableView().isAtTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return getRefreshableView().isAtBottom();
    }
}
