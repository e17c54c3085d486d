/*
 * Turns durations and message dates into short display strings. formatTime builds today's and
 * yesterday's bounds as TimeRange objects and picks a pattern according to which range the date
 * falls in. It renders in Chinese when the default locale's language starts with "zh", and in
 * English otherwise.
 */
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter
{
  // Formats a millisecond duration as mm:ss; whole hours are dropped from the minutes.
  public static String formatDuration(int millis)
  {
    // For example, 3,725,000 ms gives 3725 s and 62 min, and 62 % 60 = 2, so the result is
    // "02:05".
    int i = millis / 1000;
    int j = i / 60;
    if (j >= 60)
      j %= 60;
    return String.format("%02d:%02d", Integer.valueOf(j), Integer.valueOf(i % 60));
  }

  // Today shows only the time, yesterday gets a "Yesterday" prefix, older dates show month and day.
  public static String formatTime(Date date)
  {
    boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
    long timeStamp = date.getTime();
    Calendar cal = Calendar.getInstance();
    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this moves the calendar
    // to the start of today.
    cal.set(11, 0);
    cal.set(12, 0);
    cal.set(13, 0);
    cal.set(14, 0);
    long todayStartTime = cal.getTime().getTime();
    SimpleDateFormat unusedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");
    cal = Calendar.getInstance();
    cal.set(11, 23);
    cal.set(12, 59);
    cal.set(13, 59);
    cal.set(14, 999);
    long todayEndTime = cal.getTime().getTime();
    TimeRange timeRange = new TimeRange();
    timeRange.setStart(todayStartTime);
    timeRange.setEnd(todayEndTime);
    Object pattern;

    if (timeStamp > timeRange.getStart() && timeStamp < timeRange.getEnd())
    	pattern = "HH:mm";
    else
    {
      cal = Calendar.getInstance();
      // Field 5 is DAY_OF_MONTH, so subtracting one moves the calendar to yesterday before the
      // time fields are set.
      cal.add(5, -1);
      cal.set(11, 0);
      cal.set(12, 0);
      cal.set(13, 0);
      cal.set(14, 0);
      long yesterdayStartTime = cal.getTime().getTime();
      cal = Calendar.getInstance();
      cal.add(5, -1);
      cal.set(11, 23);
      cal.set(12, 59);
      cal.set(13, 59);
      cal.set(14, 999);
      long yesterdayEndTime = cal.getTime().getTime();
      timeRange = new TimeRange();
      timeRange.setStart(yesterdayStartTime);
      timeRange.setEnd(yesterdayEndTime);
      if (timeStamp > timeRange.getStart() && timeStamp < timeRange.getEnd())
      {
        // The non-Chinese yesterday case returns at once with an English "HH:mm" time and a
        // "Yesterday " prefix.
        if (!zh)
        {
          String str = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
          return "Yesterday " + str;
        }
        pattern = "昨天 HH:mm";
      }
      else if (zh)
        pattern = "M月d日 HH:mm";
      else
        pattern = "MMM dd HH:mm";
    }
    Object formatted;
    // Each pattern is matched to a locale here, so "MMM" gives English month abbreviations.
    if (zh)
      formatted = new SimpleDateFormat((String)pattern, Locale.CHINESE).format(date);
    else
      formatted = new SimpleDateFormat((String)pattern, Locale.ENGLISH).format(date);
    return (String)formatted;
  }
}
