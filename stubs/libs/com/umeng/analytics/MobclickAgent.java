// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): not rebuilt; page and
// event statistics are dropped, nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

  public static void onEvent(Context context, String eventId) {
  }

  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }
}
