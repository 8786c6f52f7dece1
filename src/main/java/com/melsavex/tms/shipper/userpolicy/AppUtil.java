package com.melsavex.tms.shipper.userpolicy;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app version, used to ask for consent again after an update.
 */
public class AppUtil {

  /**
   * The installed versionCode, or 0 when the package info cannot be read.
   */
  public static long getAppVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return 0;
    }
  }
}
