// Stand-in for the AutoLayout library (com.zhy.autolayout): a plain FrameLayout under the Auto name
// used in layouts and casts.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

  public AutoFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
