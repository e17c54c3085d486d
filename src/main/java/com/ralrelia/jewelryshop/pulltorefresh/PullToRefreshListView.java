package com.ralrelia.jewelryshop.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The library's pull-to-refresh list with a second empty view for network errors:
 * setShowNetworkErrorEmptyView(true) shows the error view in place of the normal empty view,
 * false puts the normal one back.
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {
    private View networkErrorEmptyView;
    private View normalEmptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Keeps the view for network errors; it is shown only after setShowNetworkErrorEmptyView(true).
     */
    public void setNetworkErrorEmptyView(View view) {
        boolean showing = isShowingNetworkError();
        networkErrorEmptyView = view;
        if (showing) {
            setEmptyView(view);
        }
    }

    public void setShowNetworkErrorEmptyView(boolean show) {
        if (show) {
            if (networkErrorEmptyView != null && !isShowingNetworkError()) {
                normalEmptyView = getRefreshableView().getEmptyView();
                setEmptyView(networkErrorEmptyView);
            }
        } else if (isShowingNetworkError()) {
            setEmptyView(normalEmptyView);
        }
    }

    private boolean isShowingNetworkError() {
        return networkErrorEmptyView != null && getRefreshableView().getEmptyView() == networkErrorEmptyView;
    }

    @Override
    public void updateUIForMode() {
        super.updateUIForMode();
    }
}
