/*
 * Adds up the byte sizes of the internal and external cache dirs by walking each one recursively,
 * then writes the sum in KB, MB or GB with one decimal.
 */
package com.melsavex.tms.shipper.Utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size of the app's cache dirs as text.
 */
public class CleanMessageUtil {

  /**
   * Internal plus external cache size, e.g. "0.0KB", "512.3KB", "1.2MB" or "1.1GB".
   */
  public static String getTotalCacheSize(Context context) {
    long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
    return getFormatSize(size);
  }

  private static long getFolderSize(File dir) {
    // A null dir, such as a missing external cache, counts as 0 bytes.
    if (dir == null || !dir.exists()) {
      return 0;
    }
    long size = 0;
    for (File file : dir.listFiles()) {
      size += file.isDirectory() ? getFolderSize(file) : file.length();
    }
    return size;
  }

  private static String getFormatSize(long size) {
    // For example, 1572864 bytes gives 1536.0 KB, which is not under 1024, so 1.5 is shown as
    // "1.5MB".
    double kb = size / 1024.0;
    if (kb < 1024) {
      // Locale.US keeps the decimal point a dot whatever the device's language.
      return String.format(Locale.US, "%.1fKB", kb);
    }
    double mb = kb / 1024;
    if (mb < 1024) {
      return String.format(Locale.US, "%.1fMB", mb);
    }
    return String.format(Locale.US, "%.1fGB", mb / 1024);
  }
}
