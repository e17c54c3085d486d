/*
 * Mutable static payment defaults that PayLauncher uses unless the cached environment overrides
 * them.
 */
package com.dorrafen.www.paymentcenter.core;

public final class AppConfig {

    public static String noticeUrl = "https://mpay.paycenter.example/zlinepay/notice.html";
    public static String merchantCode = "";
    public static String signKey = "";
    public static boolean payFlag = true;
}
