package com.dorrafen.www.frameworks.utils;

import android.content.Context;

/**
 * Unit conversion for the display.
 */
public final class DisplayUtils {

    /**
     * dp to pixels for the context's screen density, rounded to the nearest pixel: 90 dp at
     * density 2.0 gives 180.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
