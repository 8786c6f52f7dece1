// Stand-in for the AutoLayout library (com.zhy.autolayout): a plain LinearLayout under the Auto name
// used in layouts and casts.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

  public AutoLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
