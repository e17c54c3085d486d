/*
 * Static logging gate that passes tagged messages to the EMAChatConfig log functions only while
 * the shared enabled flag is true.
 */
package com.hyphenate.util;

import com.hyphenate.chat.adapter.EMAChatConfig;

public final class DebugLogger
{
  public static boolean enabled = false;

  public static void logDebug(String tag, String msg)
  {
    // A null message is dropped here and in the error and info methods, but the verbose and warn
    // methods do not check for null.
    if ((msg != null) && (enabled))
      EMAChatConfig.logD(tag, msg);
  }

  public static void logError(String tag, String msg)
  {
    if ((msg != null) && (enabled))
      EMAChatConfig.logE(tag, msg);
  }

  public static void logInfo(String tag, String msg)
  {
    if ((msg != null) && (enabled))
      EMAChatConfig.logI(tag, msg);
  }

  public static void logVerbose(String tag, String msg)
  {
    if (enabled)
      EMAChatConfig.logV(tag, msg);
  }

  public static void logWarn(String tag, String msg)
  {
    if (enabled)
      EMAChatConfig.logW(tag, msg);
  }
}
