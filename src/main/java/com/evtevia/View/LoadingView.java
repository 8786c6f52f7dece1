/*
 * Lays out the waiting dialog in code with no layout file: a centred vertical column on a dark
 * translucent background, holding a spinner and white text, padded by a density-scaled 20dp.
 */
package com.evtevia.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner above the text "加载中...".
 */
public class LoadingView extends Dialog {

  /**
   * theme is the dialog style; cancelOnTouchOutside says whether a tap outside closes it.
   */
  public LoadingView(Context context, int theme, boolean cancelOnTouchOutside) {
    super(context, theme);
    setCanceledOnTouchOutside(cancelOnTouchOutside);

    float density = context.getResources().getDisplayMetrics().density;
    // dp to pixels, truncated: density 3 gives 60px on each side, density 1.5 gives 30px.
    int padding = (int) (20 * density);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    layout.setPadding(padding, padding, padding, padding);
    layout.setBackgroundColor(Color.parseColor("#B0000000"));

    ProgressBar progressBar = new ProgressBar(context);
    layout.addView(progressBar);

    TextView textView = new TextView(context);
    textView.setText("加载中...");
    textView.setTextColor(Color.WHITE);
    // 14 is in sp, setTextSize's default unit, so it follows the user's font size.
    textView.setTextSize(14);
    textView.setPadding(0, (int) (10 * density), 0, 0);
    layout.addView(textView);

    setContentView(layout);
  }
}
