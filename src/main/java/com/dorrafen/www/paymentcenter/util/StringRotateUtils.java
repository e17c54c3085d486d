/*
 * Swaps the two halves of a four-character string, e.g. "ABCD" becomes "CDAB"; any other input,
 * including null, comes back unchanged.
 */
package com.dorrafen.www.paymentcenter.util;

/**
 * 用于对字符串执行旋转位移。
 */

public final class StringRotateUtils {
    public static String rotateHalves(String input) {
        if (input != null && (input.length() == 4)) {
            String leftHalf = input.substring(0, 2);
            String rightHalf = input.substring(2, 4);
            input = rightHalf + leftHalf;
        }
        return input;
    }
}
