// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI): not rebuilt; get() only
// hands back the single instance.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

  private static final UMShareAPI INSTANCE = new UMShareAPI();

  public static UMShareAPI get(Context context) {
    return INSTANCE;
  }
}
