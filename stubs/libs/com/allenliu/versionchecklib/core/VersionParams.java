// Stand-in for the versionchecklib app-update library (com.allenliu.versionchecklib.core.
// VersionParams): the settings of one version check, carried to the AVersionService in its intent.
package com.allenliu.versionchecklib.core;

import android.app.Activity;

import java.io.Serializable;

/**
 * Each setter writes straight into the one VersionParams the Builder holds, and build() returns
 * that same object, so later setter calls still change it; fields never set stay null or false.
 */
public class VersionParams implements Serializable {

  private String requestUrl;
  private Class<? extends AVersionService> service;
  private Class<? extends Activity> customDownloadActivityClass;
  private boolean silentDownload;
  private boolean forceRedownload;
  private boolean showNotification;
  private boolean showDownloadingDialog;

  public String getRequestUrl() {
    return requestUrl;
  }

  public Class<? extends AVersionService> getService() {
    return service;
  }

  public Class<? extends Activity> getCustomDownloadActivityClass() {
    return customDownloadActivityClass;
  }

  public boolean isSilentDownload() {
    return silentDownload;
  }

  public boolean isForceRedownload() {
    return forceRedownload;
  }

  public boolean isShowNotification() {
    return showNotification;
  }

  public boolean isShowDownloadingDialog() {
    return showDownloadingDialog;
  }

  public static class Builder {
    private final VersionParams params = new VersionParams();

    public Builder setRequestUrl(String requestUrl) {
      params.requestUrl = requestUrl;
      return this;
    }

    public Builder setService(Class<? extends AVersionService> service) {
      params.service = service;
      return this;
    }

    public Builder setCustomDownloadActivityClass(Class<? extends Activity> activityClass) {
      params.customDownloadActivityClass = activityClass;
      return this;
    }

    public Builder setSilentDownload(boolean silentDownload) {
      params.silentDownload = silentDownload;
      return this;
    }

    public Builder setForceRedownload(boolean forceRedownload) {
      params.forceRedownload = forceRedownload;
      return this;
    }

    public Builder setShowNotification(boolean showNotification) {
      params.showNotification = showNotification;
      return this;
    }

    public Builder setShowDownloadingDialog(boolean showDownloadingDialog) {
      params.showDownloadingDialog = showDownloadingDialog;
      return this;
    }

    public VersionParams build() {
      return params;
    }
  }
}
