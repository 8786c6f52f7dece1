// Stand-in for the versionchecklib app-update library (com.allenliu.versionchecklib.core.
// AllenChecker): starts the version check service the params name, with the params in its intent.
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public class AllenChecker {

  public static void startVersionCheck(Context context, VersionParams params) {
    Intent intent = new Intent(context, params.getService());
    intent.putExtra(AVersionService.VERSION_PARAMS_KEY, params);
    context.startService(intent);
  }
}
