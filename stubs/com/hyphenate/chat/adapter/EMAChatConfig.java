package com.hyphenate.chat.adapter;

import android.util.Log;

/**
 * Part of the in-memory replacement for the Easemob chat SDK: the SDK's log output, which
 * com.hyphenate.util.DebugLogger writes through. It goes to android.util.Log.
 */
public final class EMAChatConfig {

    private EMAChatConfig() {
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logV(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
