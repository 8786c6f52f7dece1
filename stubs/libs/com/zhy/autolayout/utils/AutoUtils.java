// Stand-in for the AutoLayout library (com.zhy.autolayout.utils): AutoUtils. The Auto* layouts of
// this stand-in do not rescale sizes, so autoSize leaves a view as its layout made it, keeping
// list cells the same size as the rest of the screen.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

  public static void autoSize(View view) {
    // Sizes stay as the layout gave them; nothing to convert.
  }
}
