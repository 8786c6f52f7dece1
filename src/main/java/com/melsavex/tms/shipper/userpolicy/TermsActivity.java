package com.melsavex.tms.shipper.userpolicy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.melsavex.tms.shipper.R;

/**
 * Shows the service terms (layout activity_terms) under a title bar whose back button closes it.
 */
public class TermsActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terms);
    ((TextView) findViewById(R.id.tv_title)).setText("服务协议");
    findViewById(R.id.ll_btn_left).setOnClickListener(v -> finish());
  }
}
