/*
 * Shows a screen with two login choices and a back icon. Each choice stores a different "isuser"
 * value, 2 or 0, plus "isFirstLogin" as 1 in shared preferences, forwards the "isfinish" extra it
 * received to LoginNewActivity and closes itself. The back icon instead posts an
 * IndexEventsss(999) event and closes, and the hardware back key is swallowed, so that key never
 * closes the screen.
 */
package com.melsavex.tms.shipper.MVP.Login.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.Event.IndexEventsss;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import org.greenrobot.eventbus.EventBus;

public class LoginChooseActivity extends AutoLayoutActivity {
    /**
     * Replaced in onCreate by the launching intent's extra, which is null when that extra is
     * absent; the value is passed on unchanged to the next screen.
     */
    private String isfinish = "";
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersiveStatusBar(this);
        setContentView(R.layout.loginchoose);
        // Bound after setContentView because the binding looks up views in the inflated layout;
        // the returned unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        isfinish = getIntent().getStringExtra("isfinish");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null only if onCreate never reached the bind call; unbinding detaches the click
        // listeners so the views stop referencing this activity.
        if(unbinder!=null)
            unbinder.unbind();
    }

    @OnClick(R.id.iv_login_choose_q)
    public void onclick_iv_login_choose_q(){
        // The other choice writes 0 under the same key, so the value left in preferences is
        // whichever button was tapped last.
        SharedPreferencesUtil.savaSP_int(this, "isuser", 2);
        SharedPreferencesUtil.savaSP_int(this, "isFirstLogin", 1);   //第一次登陆
        Intent intent = new Intent(getApplicationContext(), LoginNewActivity.class);
        intent.putExtra("isfinish", isfinish);
        startActivity(intent);
        // Finishing here keeps this choice screen off the back stack beneath the login screen.
        finish();
    }

    @OnClick(R.id.iv_login_choose_p)
    public void onclick_iv_login_choose_p(){
        SharedPreferencesUtil.savaSP_int(this, "isuser", 0);
        SharedPreferencesUtil.savaSP_int(this, "isFirstLogin", 1);   //第一次登陆
        Intent intent = new Intent(getApplicationContext(), LoginNewActivity.class);
        intent.putExtra("isfinish", isfinish);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_login_left_icon)
    public void onclick_iv_login_left_icon(){
        // Notifies any subscriber registered for IndexEventsss before closing; 999 is passed as it
        // stands.
        EventBus.getDefault().post(new IndexEventsss(999));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press and skips the default handling, so this activity
        // is not finished by it; every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
