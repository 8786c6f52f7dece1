// Stand-in for the versionchecklib app-update library (com.allenliu.versionchecklib.core.
// DownloadManager): downloading and installing an APK is not rebuilt, so no download is ever in
// progress and isLoading stays false.
package com.allenliu.versionchecklib.core;

public class DownloadManager {

  public static boolean isLoading = false;
}
