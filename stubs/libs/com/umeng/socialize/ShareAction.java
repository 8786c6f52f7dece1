// Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): not rebuilt; nothing is
// shared. share() answers as on a device without the chosen app installed: the callback gets
// onStart and then onError with a "not installed" message, posted on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

  private SHARE_MEDIA platform;
  private UMShareListener callback;

  public ShareAction(Activity activity) {
  }

  public ShareAction withText(String text) {
    return this;
  }

  public ShareAction setPlatform(SHARE_MEDIA platform) {
    this.platform = platform;
    return this;
  }

  public ShareAction withMedia(UMWeb web) {
    return this;
  }

  public ShareAction setCallback(UMShareListener callback) {
    this.callback = callback;
    return this;
  }

  public void share() {
    final SHARE_MEDIA platform = this.platform;
    final UMShareListener callback = this.callback;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        if (callback != null) {
          callback.onStart(platform);
          callback.onError(platform, new Throwable("分享失败：没有安装" + platform.getAppName()));
        }
      }
    });
  }
}
