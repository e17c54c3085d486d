/*
 * Exposes the library's pull-to-refresh web view under the shop package. Each constructor passes
 * its arguments unchanged to the matching library constructor, so the library decides mode,
 * animation style and attribute handling.
 */
package com.ralrelia.jewelryshop.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's PullToRefreshWebView under the shop's package name.
 */
public class PullToRefreshWebView extends com.handmark.pulltorefresh.library.PullToRefreshWebView {
    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshWebView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshWebView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
}
