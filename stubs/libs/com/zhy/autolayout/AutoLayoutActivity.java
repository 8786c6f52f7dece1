// Stand-in for the AutoLayout library (com.zhy.autolayout): the base activity. Layouts it inflates
// get AutoLinearLayout, AutoRelativeLayout and AutoFrameLayout for plain LinearLayout,
// RelativeLayout and FrameLayout tags, so code may cast those views to the Auto types.
package com.zhy.autolayout;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends AppCompatActivity {

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    switch (name) {
      case "LinearLayout":
        return new AutoLinearLayout(context, attrs);
      case "RelativeLayout":
        return new AutoRelativeLayout(context, attrs);
      case "FrameLayout":
        return new AutoFrameLayout(context, attrs);
      default:
        return super.onCreateView(name, context, attrs);
    }
  }
}
