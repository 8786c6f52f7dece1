// Stand-in for the Umeng share SDK (com.umeng.socialize.PlatformConfig): not rebuilt; the
// platform keys are accepted and not used.
package com.umeng.socialize;

public class PlatformConfig {

  public static void setWeixin(String appId, String appSecret) {
  }

  public static void setQQZone(String appId, String appKey) {
  }
}
