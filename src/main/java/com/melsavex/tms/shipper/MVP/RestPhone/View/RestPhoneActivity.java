/*
 * Drives the screen where a user binds or changes a mobile number. Two input filters watch the
 * phone and code fields and keep the submit button enabled only while both isPhone and isPromt are
 * true. Tapping get-code sends the number through RestPhonePresenter, and on success a
 * CountDownTimer blocks repeat requests. Submitting sends number and code; the reply is saved to
 * shared preferences and the screen closes either by posting an IndexEventsss or by returning
 * result 100, depending on the goto extra. The status, isfinish and goto extras read in init
 * decide the wording and exits that initView sets up.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.Login.Model.LoginResponse;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.Event.IndexEventsss;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneCodeRequest;
import com.melsavex.tms.shipper.MVP.RestPhone.Model.RestPhoneRequest;
import com.melsavex.tms.shipper.MVP.RestPhone.Presenter.RestPhonePresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class RestPhoneActivity extends BaseActivity<RestPhonePresenter, RestPhoneActivity>{

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.ll_btn_left) AutoLinearLayout ll_btn_left;
    @BindView(R.id.tv_right_txt) TextView tv_right_txt;
    @BindView(R.id.ll_login) AutoLinearLayout ll_login;
    @BindView(R.id.ll_prompt) AutoLinearLayout ll_prompt;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.tv_get_code) TextView tv_get_code;
    @BindView(R.id.btn_rest_phone) Button btn_rest_phone;

    private Unbinder unbinder;
    /**
     * Holds the running resend timer so onDestroy can cancel it; it is null until the first code
     * has been sent.
     */
    private CountDownTimer countDownTimer;
    /**
     * The status extra; in info mode "1" selects the bind wording and any other value the change
     * wording.
     */
    private String status;

    /**
     * isfinish
     * 传给 IndexEventsss 的类型,为空时为 0
     * */
    private String isfinish;
    /**
     * goTo
     * "login" 或 "info"
     * */
    private String goTo;
    private boolean isOnClickSMS = true;// 是否可以点击"发送验证码"
    private long showTime = 60 * 1000;// 调用时间(毫秒)
    /**
     * True only after the phone filter has seen an 11-character number accepted by
     * Utils.isMobileNO; together with isPromt it gates the submit button and the get-code tap.
     */
    private boolean isPhone = false;
    private boolean isPromt = false;    //是否有验证码
    /**
     * 手机号 filter
     */
    private InputFilter[] inputPhoneFilter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Any insertion that would make the text longer than 11 characters is rejected,
                    // which caps the number at 11. An empty source, as on deletion, is not caught
                    // by this check.
                    if(!TextUtils.isEmpty(source) && dest.length() - (dend - dstart) + (end - start) > 11){
                        return "";
                    }

                    // Non-digit input is dropped and clears isPhone, greying the get-code text and
                    // disabling submit, because both flags are needed to enable it.
                    if (!Utils.isNumeric(source.toString())) {
                        isPhone = false;
                        tv_get_code.setTextColor(getResources().getColor(R.color.login_color));
                        if (isPromt && isPhone) {
                            btn_rest_phone.setEnabled(true);
                            btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                        } else {
                            btn_rest_phone.setEnabled(false);
                            btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                        }
                        return "";
                    }

                    // The first character must be "1". Input starting with any other character is
                    // dropped.
                    if (!TextUtils.isEmpty(source) && !source.toString().startsWith("1") && dest.toString().length() == 0) {
                        isPhone = false;
                        tv_get_code.setTextColor(getResources().getColor(R.color.login_color));
                        if (isPromt && isPhone) {
                            btn_rest_phone.setEnabled(true);
                            btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                        } else {
                            btn_rest_phone.setEnabled(false);
                            btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                        }
                        return "";
                    }
                    // isPhone turns true only when an insertion into 10 existing characters
                    // reaches 11 and Utils.isMobileNO accepts the joined string, e.g. dest
                    // "1234567890" plus "1" is checked as "12345678901". Any other accepted edit,
                    // including shorter input, leaves isPhone false.
                    if (!TextUtils.isEmpty(source) && dest.toString().length() == 10 && Utils.isMobileNO(dest.toString() + source.toString())) {
                        isPhone = true; tv_get_code.setTextColor(getResources().getColor(R.color.orange));
                    }else {
                        isPhone = false;
                        tv_get_code.setTextColor(getResources().getColor(R.color.login_color));
                    }
                    // Submit is enabled only while a code has been typed and the phone number is
                    // complete; otherwise it gets the dimmed background.
                    if (isPromt && isPhone) {
                        btn_rest_phone.setEnabled(true);
                        btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                    } else {
                        btn_rest_phone.setEnabled(false);
                        btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                    }
                    // null accepts the source text unchanged.
                    return null;
                }
            }
    };
    /**
     * 验证码 filter
     */
    private InputFilter[] inputPromtFilter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Computes the field length after this edit: current length minus replaced
                    // characters plus inserted ones. Deleting the only character of "5" gives 1 -
                    // 1 + 0 = 0 and clears isPromt; typing one digit into an empty field gives 0 -
                    // 0 + 1 = 1 and sets it.
                    if (dest.length() - (dend - dstart) + (end - start) == 0) {
                        isPromt = false;
                    } else {
                        isPromt = true;
                    }
                    if (isPromt && isPhone) {
                        btn_rest_phone.setEnabled(true);
                        btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                    } else {
                        btn_rest_phone.setEnabled(false);
                        btn_rest_phone.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                    }
                    // The code text is never altered; this filter only tracks whether the field
                    // will be empty.
                    return null;
                }
            }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.restphone;
    }
    @Override
    protected RestPhonePresenter getPresenter() {
        return new RestPhonePresenter();
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before init attaches filters to et_phone and et_code, and init must
        // run before initView because initView reads goTo and status.
        unbinder = ButterKnife.bind(this);
        init();
        initView();
    }
    @Override
    protected String showTitle() {
        return "";
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        SampleApplicationLike.activityUtil.removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancelling the timer keeps onTick and onFinish from running after the screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
    private void initView() {
        SampleApplicationLike.activityUtil.addActivity(this);
        // goTo "login" offers a skip link, "info" offers a back arrow, and any other value leaves
        // the layout as inflated.
        if (goTo.equals("login")) {
            tv_right_txt.setText("跳过");
            tv_right_txt.setVisibility(View.VISIBLE);
            tv_title.setText("绑定手机号");
            btn_rest_phone.setText("绑定");
            ll_prompt.setVisibility(View.VISIBLE);
            tv_right_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipping posts the same event a successful bind does; a non-empty isfinish
                    // must parse as an integer, and an empty one sends 0.
                    EventBus.getDefault().post(new IndexEventsss(TextUtils.isEmpty(isfinish)? 0:Integer.valueOf(isfinish)));
                    finish();
                }
            });
        } else if (goTo.equals("info")) {
            ll_btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ll_btn_left.setVisibility(View.VISIBLE);
            tv_right_txt.setVisibility(View.GONE);
            // status "1" shows the bind wording and the prompt row; any other value shows the
            // change title and leaves the rest as laid out.
            if (status.equals("1")) {
                tv_title.setText("绑定手机号");
                btn_rest_phone.setText("绑定");
                ll_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_title.setText("变更手机号");
            }
        }
    }
    private void init() {
        status = getIntent().getStringExtra("status");
        isfinish = getIntent().getStringExtra("isfinish");
        goTo = getIntent().getStringExtra("goto");
        // setFilters replaces any filters the layout already put on these fields.
        et_phone.setFilters(inputPhoneFilter);
        et_code.setFilters(inputPromtFilter);
    }

    /**
     * Called by the presenter when the code request succeeds. The toast always shows, but the
     * countdown starts only if none is running, since isOnClickSMS stays false while it counts.
     */
    public void setrestPhoneCodeData() {
        toast("发送成功");
        if (!isOnClickSMS) return;
        isCountDownTimer();
    }

    /**
     * Called by the presenter with the bind reply. User data is saved before the screen closes;
     * login mode posts IndexEventsss with isfinish, or 0 when it is empty, and info mode returns
     * result code 100 to the caller.
     */
    public void setrestPhoneData(Object o) {
        LoginResponse loginResponse = (LoginResponse) o;
        saveData(loginResponse);
        // phoneStatus "1" is written in every mode, before the goTo check.
        SharedPreferencesUtil.savaSP(RestPhoneActivity.this, "phoneStatus", "1");
        if (goTo.equals("login")) {
            if (!TextUtils.isEmpty(isfinish)) {
                EventBus.getDefault().post(new IndexEventsss(Integer.valueOf(isfinish)));
            } else {
                EventBus.getDefault().post(new IndexEventsss(0));
            }
            finish();
        } else if (goTo.equals("info")) {
            setResult(100,new Intent());
            finish();
        }
    }

    /**
     * Overwrites the stored token and user fields with those from the reply, one preference key
     * per field.
     */
    private void saveData(LoginResponse loginResponse) {
        SharedPreferencesUtil.savaSP(this, "token", loginResponse.getToken());
        SharedPreferencesUtil.savaSP(this, "name", loginResponse.getUser().getUsername());
        SharedPreferencesUtil.savaSP(this, "phoneNumber", loginResponse.getUser().getPhone());
        SharedPreferencesUtil.savaSP(this, "sysCode", loginResponse.getUser().getSyscode());
        SharedPreferencesUtil.savaSP(this, "account", loginResponse.getUser().getAccount());
        SharedPreferencesUtil.savaSP(this, "userId", loginResponse.getUser().getUserId());
        SharedPreferencesUtil.savaSP(this, "organizationId", loginResponse.getUser().getOrganizationId());
        SharedPreferencesUtil.savaSP(this, "orgId", loginResponse.getUser().getOrgId());
        SharedPreferencesUtil.savaSP(this, "companyPid", loginResponse.getUser().getCompanyPid());
        SharedPreferencesUtil.savaSP(this, "systemdef", loginResponse.getUser().getSystemdef());
        SharedPreferencesUtil.savaSP(this, "mobileStatus", loginResponse.getUser().getMobileStatus());
        SharedPreferencesUtil.savaSP(this, "sex", loginResponse.getUser().getSex());
        SharedPreferencesUtil.savaSP(this, "age", loginResponse.getUser().getAge());
        SharedPreferencesUtil.savaSP(this, "status", loginResponse.getUser().getStatus());
        SharedPreferencesUtil.savaSP(this, "companyId", loginResponse.getUser().getCompanyId());
    }

    //      获取验证码
    @OnClick(R.id.tv_get_code)
    public void onclick_tv_get_code() {
        // Taps are ignored silently until the phone filter has set isPhone; the checks below
        // validate the full text again.
        if (!isPhone) return;
        Utils.isHideKeyborad(this, ll_login);
        // While the countdown runs, isOnClickSMS is false and no new request is sent.
        if (!isOnClickSMS) return;
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        RestPhoneCodeRequest restPhoneCodeRequest = new RestPhoneCodeRequest();
        restPhoneCodeRequest.setMobile(et_phone.getText().toString());
        presenter.restPhoneCode(restPhoneCodeRequest);
    }

    //      绑定手机
    @OnClick(R.id.btn_rest_phone)
    public void onclick_btn_rest_phone() {
        // The checks run in order (phone empty, phone format, code empty) and the first failure
        // shows a toast and stops before any request.
        Utils.isHideKeyborad(this, ll_login);
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        RestPhoneRequest restPhoneRequest = new RestPhoneRequest();
        restPhoneRequest.setMobile(phone);
        restPhoneRequest.setValicode(code);
        presenter.restPhone(restPhoneRequest);
    }

    /**
     * Locks the get-code link for showTime milliseconds and shows the remaining seconds; onFinish
     * unlocks it.
     */
    private void isCountDownTimer() {
        isOnClickSMS = false;   //将按钮点击事件置为false
        countDownTimer = new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45300 ms left shows "45s".
                String showText = String.valueOf(millisUntilFinished / 1000);
                // tv_get_code is checked because a tick can arrive after ButterKnife has unbound
                // the views.
                if (!TextUtils.isEmpty(showText) && tv_get_code != null) {
                    tv_get_code.setText(showText+"s");
                }
            }

            @Override
            public void onFinish() {
                isOnClickSMS = true;

                if (tv_get_code != null) tv_get_code.setText("重新获取");
            }
        }.start();

    }
    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key presses are consumed, so the user leaves only through the skip link, the back
        // arrow or a successful bind.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
