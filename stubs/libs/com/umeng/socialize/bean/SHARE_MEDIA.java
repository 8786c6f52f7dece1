// Stand-in for the Umeng share SDK (com.umeng.socialize.bean.SHARE_MEDIA): the share platforms
// the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  WEIXIN("微信"),
  WEIXIN_CIRCLE("微信");

  private final String appName;

  SHARE_MEDIA(String appName) {
    this.appName = appName;
  }

  /** Name of the app that shares to this platform. */
  public String getAppName() {
    return appName;
  }

  public SnsPlatform toSnsPlatform() {
    return new SnsPlatform(this);
  }
}
