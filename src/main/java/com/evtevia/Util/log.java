package com.evtevia.Util;

import android.util.Log;

/**
 * One-argument error log with a fixed tag.
 */
public class log {

  private static final String TAG = "log";

  /**
   * A null message (e.g. from Exception.getMessage()) is logged as "null".
   */
  public static void e(String msg) {
    Log.e(TAG, String.valueOf(msg));
  }
}
