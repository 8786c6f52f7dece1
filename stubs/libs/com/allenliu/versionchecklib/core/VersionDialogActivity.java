// Stand-in for the versionchecklib app-update library (com.allenliu.versionchecklib.core.
// VersionDialogActivity): the activity AVersionService.showVersionDialog opens. It reads the title,
// text and download URL extras and shows them in a simple dialog-like view built in code, with a
// confirm and a cancel button; both only close it (downloading is not rebuilt).
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VersionDialogActivity extends Activity {

  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_TEXT = "text";
  public static final String EXTRA_DOWNLOAD_URL = "downloadUrl";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showVersionDialog();
  }

  public String getVersionTitle() {
    return getIntent().getStringExtra(EXTRA_TITLE);
  }

  public String getVersionUpdateMsg() {
    return getIntent().getStringExtra(EXTRA_TEXT);
  }

  public String getDownloadUrl() {
    return getIntent().getStringExtra(EXTRA_DOWNLOAD_URL);
  }

  /** Shows the title and text over a dimmed screen, with 取消 and 确定 buttons that close it. */
  protected void showVersionDialog() {
    int pad = dp(20);
    FrameLayout root = new FrameLayout(this);
    root.setBackgroundColor(0x80000000);

    LinearLayout card = new LinearLayout(this);
    card.setOrientation(LinearLayout.VERTICAL);
    card.setBackgroundColor(Color.WHITE);
    card.setPadding(pad, pad, pad, dp(10));

    TextView title = new TextView(this);
    title.setText(getVersionTitle());
    title.setTextSize(18);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    title.setTextColor(Color.BLACK);
    card.addView(title);

    TextView message = new TextView(this);
    message.setText(getVersionUpdateMsg());
    message.setTextSize(15);
    message.setPadding(0, dp(12), 0, dp(12));
    card.addView(message);

    LinearLayout buttons = new LinearLayout(this);
    buttons.setGravity(Gravity.END);
    Button cancel = new Button(this);
    cancel.setText("取消");
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    Button confirm = new Button(this);
    confirm.setText("确定");
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    buttons.addView(cancel);
    buttons.addView(confirm);
    card.addView(buttons);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
        Gravity.CENTER);
    params.leftMargin = dp(30);
    params.rightMargin = dp(30);
    root.addView(card, params);
    setContentView(root);
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
