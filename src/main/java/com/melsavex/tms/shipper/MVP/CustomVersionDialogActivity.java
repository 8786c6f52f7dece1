package com.melsavex.tms.shipper.MVP;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.evtevia.Util.Utils;

/**
 * The update dialog the version check opens (VersionParams.setCustomDownloadActivityClass). It
 * shows the title, the update text and the download address; 立即更新 opens the download address.
 * The static fields are set by the screen that starts the check, just before it starts.
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {

    /**
     * Which dialog style the caller asked for; the callers always set 2 and there is one style.
     */
    public static int customVersionDialogIndex = 2;
    /**
     * A forced update (upgradeType 2) has no cancel button and the back key does nothing.
     */
    public static boolean isForceUpdate = false;
    /**
     * Whether a custom downloading dialog is wanted; the callers set false.
     */
    public static boolean isCustomDownloading = false;

    @Override
    protected void showVersionDialog() {
        int pad = Utils.dip2px(this, 20);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0x80000000);

        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, Utils.dip2px(this, 10));

        TextView title = new TextView(this);
        title.setText(getVersionTitle());
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        card.addView(title);

        TextView message = new TextView(this);
        message.setText(getVersionUpdateMsg());
        message.setTextSize(15);
        message.setPadding(0, Utils.dip2px(this, 12), 0, Utils.dip2px(this, 6));
        card.addView(message);

        TextView url = new TextView(this);
        url.setText(getDownloadUrl());
        url.setTextSize(12);
        url.setTextColor(Color.GRAY);
        url.setPadding(0, 0, 0, Utils.dip2px(this, 12));
        card.addView(url);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        // A forced update cannot be dismissed.
        cancel.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        Button confirm = new Button(this);
        confirm.setText("立即更新");
        confirm.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(getDownloadUrl())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getDownloadUrl())));
            }
            // A forced update stays on screen until the new version is installed.
            if (!isForceUpdate) {
                finish();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        card.addView(buttons);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        params.leftMargin = Utils.dip2px(this, 30);
        params.rightMargin = Utils.dip2px(this, 30);
        root.addView(card, params);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        if (isForceUpdate) {
            return;
        }
        super.onBackPressed();
    }
}
