package com.melsavex.tms.shipper.MVP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Url;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Shows an order's e-contract, the server page contract?id=&agreementId= under the same base
 * address the API uses. Opened from the three order lists.
 */
public class WebViewActivity extends AutoLayoutActivity {

    public static void startAct(Activity activity, String id, String agreementId) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("agreementId", agreementId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersiveStatusBar(this);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tv_title)).setText("电子合同");
        View ll_btn_left = findViewById(R.id.ll_btn_left);
        ll_btn_left.setVisibility(View.VISIBLE);
        ll_btn_left.setOnClickListener(v -> finish());

        WebView wv = (WebView) findViewById(R.id.wv);
        // Pages, and links inside them, open in this view rather than in a browser.
        wv.setWebViewClient(new WebViewClient());
        // The same base address as Api.getDefault(): the "ip" preference, else the default.
        String baseUrl = SharedPreferencesUtil.getSP(this, "ip");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = Url.BASE_URL_TARGET;
        }
        wv.loadUrl(baseUrl + "contract?id=" + getIntent().getStringExtra("id")
                + "&agreementId=" + getIntent().getStringExtra("agreementId"));
    }
}
