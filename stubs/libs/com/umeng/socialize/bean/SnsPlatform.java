// Stand-in for the Umeng share SDK (the share board's SnsPlatform): the board entry of a
// platform, whose mPlatform is what ShareAction.setPlatform takes.
package com.umeng.socialize.bean;

public class SnsPlatform {

  public SHARE_MEDIA mPlatform;

  SnsPlatform(SHARE_MEDIA platform) {
    mPlatform = platform;
  }
}
