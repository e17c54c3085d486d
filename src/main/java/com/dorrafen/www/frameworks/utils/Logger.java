/*
 * Wraps android.util.Log with a tag per instance and one process-wide level mask. Each method logs
 * only when every bit of its level's flag is set in LogFlags.mask. The mask starts at 0, so
 * nothing is logged until code sets it. Setting mask to DEBUG | ERROR (0x10010) enables debug and
 * error calls but not info or warn.
 */
package com.dorrafen.www.frameworks.utils;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Logger control.
 *
 */
public final class Logger {
    private static final AtomicInteger tagCounter = new AtomicInteger(0);
    private String tag;

    public Logger(Class<?> clazz) {
        this(clazz.getName());
    }

    private Logger(String tag) {
        this.tag = tag == null ? String.valueOf(tagCounter.incrementAndGet()) : tag;
    }

    private static boolean isEnabled(int flags) {
        // True only when every bit of flags is present in the mask; each flag is a single bit, so
        // the levels switch on and off independently.
        return (LogFlags.mask & flags) == flags;
    }

    public final void debug(String content) {
        if (isEnabled(LogFlags.DEBUG)) {
            Log.d(tag, content);
        }
    }

    public final void debug(String content, Throwable th) {
        if (isEnabled(LogFlags.DEBUG)) {
            Log.d(tag, content, th);
        }
    }

    public final void info(String content) {
        if (isEnabled(LogFlags.INFO)) {
            Log.i(tag, content);
        }
    }

    public final void warn(Throwable th) {
        if (isEnabled(LogFlags.WARN)) {
            Log.w(tag, th);
        }
    }

    public final void warn(String content) {
        if (isEnabled(LogFlags.WARN)) {
            Log.w(tag, content);
        }
    }

    public final void error(String content, Throwable th) {
        if (isEnabled(LogFlags.ERROR)) {
            Log.e(tag, content, th);
        }
    }

    public final void error(Throwable th) {
        if (isEnabled(LogFlags.ERROR)) {
            // The message is th.toString(), or "null" when th is null.
            Log.e(tag, String.valueOf(th), th);
        }
    }

    public final void error(String content) {
        if (isEnabled(LogFlags.ERROR)) {
            Log.e(tag, content);
        }
    }

    /**
     * e, onError and log are other names of error, at the same level and under the same flag.
     */
    public final void e(String content) {
        error(content);
    }

    public final void e(Throwable th) {
        error(th);
    }

    public final void onError(Throwable th) {
        error(th);
    }

    public final void log(String content) {
        error(content);
    }

    public final void log(Throwable th) {
        error(th);
    }

    /**
     * Log flags
     */
    public static final class LogFlags {
        public static final int DEBUG = 0x10;
        public static final int INFO = 0x100;
        public static final int WARN = 0x1000;
        public static final int ERROR = 0x10000;

        /**
         * Public, mutable and read on every call, so a change takes effect at once for all
         * loggers.
         */
        public static int mask = 0;
    }
}
