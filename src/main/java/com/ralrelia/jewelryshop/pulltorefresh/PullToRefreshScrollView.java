/*
 * Exposes the library's pull-to-refresh scroll view under the shop package. Each constructor hands
 * its arguments unchanged to the matching library constructor, so the library's handling of mode,
 * animation style and XML attributes applies as is.
 */
package com.ralrelia.jewelryshop.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's PullToRefreshScrollView under the shop's package name.
 */
public class PullToRefreshScrollView extends com.handmark.pulltorefresh.library.PullToRefreshScrollView {
    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
}
