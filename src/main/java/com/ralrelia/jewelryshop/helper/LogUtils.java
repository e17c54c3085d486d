/*
 * Logs at debug level under a tag, with a null message logged as "null".
 */
package com.ralrelia.jewelryshop.helper;

import android.util.Log;

/**
 * Debug logging under a tag.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
