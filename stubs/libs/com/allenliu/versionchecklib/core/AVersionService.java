// Stand-in for the versionchecklib app-update library (com.allenliu.versionchecklib.core.
// AVersionService): the service that checks for a new version. Started by AllenChecker with the
// VersionParams in its intent, it hands the subclass its onResponses call (posted on the main
// thread) without any request leaving the machine: the response text is empty. showVersionDialog
// opens the params' custom dialog activity (VersionDialogActivity when none is set) with the
// title, text and download URL as extras; no APK is downloaded.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public abstract class AVersionService extends Service {

  /** Intent extra holding the VersionParams (Serializable). */
  public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

  private VersionParams versionParams;

  /** The check's answer; the subclass decides whether to call showVersionDialog. */
  public abstract void onResponses(AVersionService service, String response);

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      versionParams = (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          onResponses(AVersionService.this, "");
        }
      });
    }
    return START_NOT_STICKY;
  }

  public void showVersionDialog(String downloadUrl, String title, String updateMsg) {
    Class<?> activityClass = versionParams != null
        && versionParams.getCustomDownloadActivityClass() != null
        ? versionParams.getCustomDownloadActivityClass() : VersionDialogActivity.class;
    Intent intent = new Intent(this, activityClass);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(VersionDialogActivity.EXTRA_TITLE, title);
    intent.putExtra(VersionDialogActivity.EXTRA_TEXT, updateMsg);
    intent.putExtra(VersionDialogActivity.EXTRA_DOWNLOAD_URL, downloadUrl);
    intent.putExtra(VERSION_PARAMS_KEY, versionParams);
    startActivity(intent);
    // With no download to run, the check is over once the dialog is up.
    stopSelf();
  }
}
