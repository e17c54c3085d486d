/*
 * Keeps a process-wide stack of activities in static state, so the instance from getInstance adds
 * nothing to the static methods. push adds an activity on top, remove takes out one given
 * activity, and finishAll finishes every activity before emptying the stack.
 */
package com.dorrafen.www.frameworks.activities;

import android.app.Activity;

import java.util.Stack;

/**
 * 活动栈
 *
 */
public final class ActivityStack {
    private static ActivityStack instance = null;
    private static Stack<Activity> activities = new Stack<Activity>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    /**
     * 压入新的活动
     *
     * @param activity
     */
    public static void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 结束所有活动,出栈
     */
    public static void finishAll() {
        if (activities != null && !activities.isEmpty()) {
            // Walks from the top down, so the newest activity finishes first: after pushing A, B
            // and C, the order is C, B, A.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity != null)
                    activity.finish();
            }
        }
        activities.clear();
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }
}
