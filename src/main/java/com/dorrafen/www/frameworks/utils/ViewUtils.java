package com.dorrafen.www.frameworks.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures views before they are laid out, so their sizes can be read early.
 */
public final class ViewUtils {

    /**
     * Measures the view from its own layout params (a detached view without any counts as
     * MATCH_PARENT wide and WRAP_CONTENT high); getMeasuredWidth and getMeasuredHeight then give
     * its size. A fixed size in the params is kept; WRAP_CONTENT and MATCH_PARENT take the
     * content's size.
     */
    public static void measure(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = params.width > 0
                ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Measures the view as measure does, before the first layout pass, and asks for a new layout
     * so it is placed with that size.
     */
    public static void adjustLayout(View view) {
        measure(view);
        view.requestLayout();
    }
}
