/*
 * Android file and process helpers built on java.io and the platform services, with no state
 * shared between calls. They copy a folder tree, list app process names with ":suffix" removed,
 * check that external storage is mounted, and render bytes as hex.
 */
package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class FileUtils
{
  private static Hashtable<String, String> cache = new Hashtable();

  // Recursively copies a folder; returns false if any error occurred.
  public static boolean copyFolder(String oldPath, String newPath)
  {
      boolean isCompleted;
      try
      {
          // The flag starts true and only drops to false if something fails, whether at this level
          // or in a subdirectory.
          isCompleted = true;
          (new File(newPath)).mkdirs();
          File sourceDir = new File(oldPath);
          // File.list returns null when oldPath is not a readable directory, so the loop below
          // throws, the catch runs, and the method returns false.
          String[] list = sourceDir.list();
          int curNum = 0;
          while (curNum < list.length) {
              File file;
              // This avoids a doubled separator when oldPath already ends with one.
              if (oldPath.endsWith(File.separator))
              	file = new File(oldPath + list[curNum]);
              else
                file = new File(oldPath + File.separator + list[curNum]);

              if (file.isFile()) {
                  FileInputStream input = new FileInputStream(file);
                  try {
                  FileOutputStream output = new FileOutputStream(newPath + "/" + file.getName().toString());
                  try {

                  int length;
                  // The 5 KB buffer is refilled per read, and only the bytes actually read are
                  // written.
                  byte[] buffer = new byte[1024 * 5];
                  while ((length = input.read(buffer)) != -1)
                  {
                      output.write(buffer, 0, length);
                  }
                  output.flush();
                  } finally {
                  output.close();
                  }
                  } finally {
                  input.close();
                  }
              }
              // A failed subdirectory only clears the flag, so the copy goes on with the remaining
              // entries.
              if (file.isDirectory())
              	if (!copyFolder(oldPath + "/" + list[curNum], newPath + "/" + list[curNum]))
              		isCompleted = false;
              curNum++;
          }
      }
      catch (Exception e)
      {
          // An exception stops the loop, and files already copied stay in place.
          isCompleted = false;
      }
      return isCompleted;
  }

  // Collects the distinct running process names, with any ":suffix" removed.
  public static List<String> getRunningProcessNames(Context context)
  {
    ArrayList processNames = new ArrayList();
    List runningApps = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
    Iterator iterator = runningApps.iterator();
    while (iterator.hasNext())
    {
      String appProcessName = ((ActivityManager.RunningAppProcessInfo)iterator.next()).processName;
      String str;
      // For example, "com.app:push" becomes "com.app", so it merges with the main process entry.
      if (appProcessName.contains(":"))
    	  str = appProcessName.substring(0, appProcessName.indexOf(":"));
      else
        str = appProcessName;
      // The linear contains check keeps the first occurrence and preserves the order the platform
      // reported.
      if (!processNames.contains(str))
      	processNames.add(str);
    }
    return processNames;
  }

  public static boolean isSdCardMounted()
  {
    String mounted = Environment.MEDIA_MOUNTED;
    return Environment.getExternalStorageState().equals(mounted);
  }

  public static String toHexString(byte[] bytes)
  {
    // Each byte gets a "0x" prefix and no separator, so {10, -1} gives "0x0A0xFF", because a
    // negative Byte is formatted as its unsigned value.
    StringBuffer buffer = new StringBuffer();
    int i = bytes.length;
    for (int j = 0; j < i; j++)
      buffer.append(String.format("0x%02X", Byte.valueOf(bytes[j])));
    return buffer.toString();
  }
}
