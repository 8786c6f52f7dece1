package com.melsavex.tms.shipper.userpolicy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.melsavex.tms.shipper.R;

/**
 * Shows the privacy policy (layout activity_privacy_policy) under a title bar whose back button closes it.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy);
    ((TextView) findViewById(R.id.tv_title)).setText("隐私政策");
    findViewById(R.id.ll_btn_left).setOnClickListener(v -> finish());
  }
}
