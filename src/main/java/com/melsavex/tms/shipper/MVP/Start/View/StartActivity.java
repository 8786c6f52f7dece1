/*
 * Welcome screen that waits one second and then opens IndexActivity, unless the privacy dialog
 * must be answered first. check compares the stored version code and acceptance flag with the
 * installed version, and calls showPrivacy when the policy is unaccepted or the version changed.
 * showPrivacy cancels every pending callback on the shared handler, shows the dialog with two
 * coloured, clickable links, and leaves navigation to its buttons. Refusing finishes the screen,
 * while accepting calls init to post the delayed jump again. onDestroy clears the handler so no
 * jump fires after the screen is gone.
 */
package com.melsavex.tms.shipper.MVP.Start.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Start.Presenter.StartPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.userpolicy.AppUtil;
import com.melsavex.tms.shipper.userpolicy.PrivacyDialog;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.SPUtil;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;

/*应用的欢迎页*/
public class StartActivity extends BaseActivity<StartPresenter,StartActivity> {

    private String ip = "http://203.0.113.10:8083/consigner/";
    private int timeOut = 10;

    /**
     * Preference keys shared by check and both dialog buttons. One stores whether the policy was
     * accepted, the other the app version code at the time of the last answer.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";
    /**
     * currentVersionCode is set in check and written by both buttons. versionCode is the stored
     * value it is compared with.
     */
    private long currentVersionCode;
    private long versionCode;
    private boolean isCheckPrivacy = false;
    /**
     * Every delayed jump goes through this one handler, so clearing its callbacks cancels any
     * pending navigation.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.start;
    }

    @Override
    protected StartPresenter getPresenter() {
        return new StartPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // check runs after super.onCreate returns. If that call has already posted the delayed
        // jump, the removeCallbacksAndMessages call in showPrivacy cancels it.
        super.onCreate(savedInstanceState);
        check();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a still pending jump so IndexActivity is not started, and finish is not called,
        // after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The Handler is bound to the main looper. After 1000 ms it opens IndexActivity and finishes
     * this screen. The privacy dialog holds the jump back until it is accepted.
     */
    private void init(){
        // 延迟一秒后进入首页
        handler.postDelayed(() -> {
            // Reads the string stored under "version" and compares it with the installed version
            // code as text, for example "5" against 5+"".
            String versionCode = SharedPreferencesUtil.getSP(this,"version");
            if(!TextUtils.isEmpty(versionCode) && versionCode.equals(Utils.getAppVersionCode(this)+"")){
                intent(IndexActivity.class);
            }else {
                intent(IndexActivity.class);
            }
            // finish removes the start screen from the back stack, so pressing back in
            // IndexActivity does not return here.
            finish();
        },1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press, so back does nothing on this screen, while other keys go to
        // the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_DOWN ) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    * 检查是否弹出隐私对话框
    * */
    private void check() {
        currentVersionCode = AppUtil.getAppVersionCode(this);
        // 旧版本号
        versionCode = (long)SPUtil.get(this,SP_VERSION_CODE,0L);
        isCheckPrivacy = (boolean) SPUtil.get(this,SP_PRIVACY,false);
        // Example: accepting under version 5 stores 5 and true. Launching version 5 again skips
        // the dialog, but an update to 6 gives 5 != 6 and shows it again even though it was
        // accepted.
        if(!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        // The tips text and both buttons are looked up on the dialog, not on the activity, so they
        // must be in the dialog's own layout.
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = (TextView) dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = (TextView) dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = (TextView) dialog.findViewById(R.id.btn_enter);
        dialog.show();
        // Cancels any jump posted by init so the screen waits for the user's answer. Only the
        // accept button posts a new one.
        handler.removeCallbacksAndMessages(null);

        // 隐私声明
        String privacyTips = getResources().getString(R.string.privacy_tips);
        String privacyKey1 = getResources().getString(R.string.privacy_tips_key1);//服务协议
        String privacyKey2 = getResources().getString(R.string.privacy_tips_key2);//隐私政策

        // 用户协议和隐私政策协议字体起始位置和结束位置
        int start1 = privacyTips.indexOf(privacyKey1);
        int start2 = privacyTips.indexOf(privacyKey2);
        SpannableString spannableString = new SpannableString(privacyTips);
        // 设置服务协议不同的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                start1,start1 + privacyKey1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置隐私政策不同的字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                start2,start2 + privacyKey2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置服务协议不同的内容字号
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                start1,start1 + privacyKey1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置隐私政策不同的内容字号
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                start2,start2 + privacyKey2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Clicking the terms link opens TermsActivity on top, and the dialog is not dismissed, so
        // the user can come back to it.
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this,TermsActivity.class);
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        spannableString.setSpan(clickSpan1,start1,start1 + privacyKey1.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this,PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        spannableString.setSpan(clickSpan2,start2,start2 + privacyKey2.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight stops the pressed link from being painted with the default
        // selection colour. LinkMovementMethod is what routes touches on the text to the
        // ClickableSpans.
        tvPrivacyTips.setHighlightColor(0);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        // 调整对话框的宽
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: on a 1080 px wide display the dialog becomes 864 px wide.
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);

        //不同意
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refusing still stores the current version, with the flag false, so the next
                // launch shows the dialog again. finish then closes the screen without navigating,
                // because the pending jump was cancelled.
                dialog.dismiss();
                SPUtil.put(StartActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(StartActivity.this,SP_PRIVACY,false);
                finish();
            }
        });

        //同意
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting stores the version and true, then init posts the one second jump that
                // showPrivacy cancelled.
                dialog.dismiss();
                SPUtil.put(StartActivity.this,SP_VERSION_CODE,currentVersionCode);
                SPUtil.put(StartActivity.this,SP_PRIVACY,true);
                init();
            }
        });
    }
}
