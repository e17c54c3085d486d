package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics agent: page and event statistics go nowhere, so every call
 * does nothing.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
