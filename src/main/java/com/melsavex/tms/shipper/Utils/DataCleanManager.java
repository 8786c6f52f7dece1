package com.melsavex.tms.shipper.Utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes the app's cached files or its shared preference files.
 */
public class DataCleanManager {

  /**
   * Empties the internal cache dir and, when there is one, the external cache dir.
   */
  public static void cleanApplicationData(Context context) {
    deleteFilesInDir(context.getCacheDir());
    deleteFilesInDir(context.getExternalCacheDir());
  }

  /**
   * Deletes the files in the app's shared_prefs dir. Values already loaded in memory stay until
   * the process restarts.
   */
  public static void cleanSharedPreference(Context context) {
    deleteFilesInDir(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
  }

  /**
   * Deletes everything below dir and keeps dir itself. A null or missing dir is skipped.
   */
  private static void deleteFilesInDir(File dir) {
    if (dir == null || !dir.isDirectory()) {
      return;
    }
    for (File file : dir.listFiles()) {
      if (file.isDirectory()) {
        deleteFilesInDir(file);
      }
      file.delete();
    }
  }
}
