package com.dorrafen.www.frameworks.utils;

/**
 * Version helper.
 *
 */
public final class VersionUtils {
    /**
     * Compare two versions parsed as numbers, such as x.y
     *
     * @param left
     * @param right
     * @return 1 if left great than right, 0 if left equal to right, -1 if left less than right
     */
    public static int compareVersions(String left, String right) {
        if (left == null) {
            throw new IllegalArgumentException();
        }

        // Compared as floats, so "1.10" equals "1.1" and is less than "1.9". "1.2.3" throws
        // NumberFormatException, and a null right throws NullPointerException.
        float lefts = Float.valueOf(left);
        float rights = Float.valueOf(right);
        int compared = 0;
        if (lefts == rights) {
            compared = 0;
        } else if (lefts > rights) {
            compared = 1;
        } else {
            compared = -1;
        }

        return compared;
    }
}
