/*
 * Looks up a view by id in the activity's window and casts it unchecked, so the wrong type fails
 * with ClassCastException where the caller assigns it.
 */
package com.dorrafen.www.frameworks.utils;

import android.app.Activity;

/**
 * 帮助查找View
 *
 */
public final class ViewFinder {
    public static <T> T findView(Activity activity, int id) {
        T v = (T) activity.getWindow().findViewById(id);
        return v;

    }
}
