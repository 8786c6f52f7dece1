// Stand-in for the AutoLayout library (com.zhy.autolayout): a plain RelativeLayout under the Auto name
// used in layouts and casts.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

  public AutoRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
