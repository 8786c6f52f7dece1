/*
 * Runs the phone-and-SMS-code login screen. Two input filters track whether the phone field holds
 * a valid number (isPhone) and the code field is non-empty (isPromt), and enable or dim the login
 * button from both. The get-code link and login button check the fields and post LoginEvent
 * requests on the default EventBus. The fragment listens on that bus for a replacement phone
 * number and for a success event that starts a 60-second resend countdown. It registers on the bus
 * in initView and unregisters in onDestroyView, so events arrive only while a view exists.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.evtevia.View.CustomAlertDialogCreater;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.ChangePhoneEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.LoginEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.UserLoginVEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.VSuccessEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;
import com.melsavex.tms.shipper.MVP.Register.View.RegisterActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.Utils.Util;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPhoneLoginFragment extends BaseFragment {
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whether the agreement box is ticked; login will not post without it.
     */
    private boolean isTrue = false;
    /**
     * True when a new code may be requested; cleared while the countdown runs, restored on finish
     * or view destruction.
     */
    private boolean isOnClickSMS = true;
    /**
     * Countdown length in milliseconds; with 1000 ms ticks the label counts down from about 60s.
     */
    private long showTime = 60000;


    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ll_login)
    AutoLinearLayout ll_login;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_pwd_login)
    Button btn_pwd_login;
    @BindView(R.id.cb_agreement)
    ImageView cb_agreement;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userphonelogin, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views and listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus rejects registering the same subscriber twice, so this pairs with the register
        // in initView when the view is recreated.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Reset here because cancel stops onFinish from running, and a new view must still be able
        // to request a code.
        isOnClickSMS = true;
    }

    private void initView() {
        EventBus.getDefault().register(this);

        // A saved login name is trusted as valid without a format check, so get-code becomes
        // active at once.
        String loginName = SharedPreferencesUtil.getSP(getContext(), "loginName");
        if (!TextUtils.isEmpty(loginName)) {
            et_phone.setText(loginName);
            et_phone.setSelection(loginName.length());
            isPhone = true;
            tv_get_code.setTextColor(getResources().getColor(R.color.orange));
        }
        // Filters are installed after the prefill because setText runs input filters, and the
        // prefill must not be rejected or re-evaluated.
        et_phone.setFilters(inputPhoneFilter);
        et_code.setFilters(inputPromtFilter);

    }

    /**
     * isPhone and isPromt are both written from the filters and both must be true to enable login.
     */
    private boolean isPhone = false;
    private boolean isPromt = false;
    /**
     * The resulting length is old length minus replaced span plus inserted span; e.g. 11 digits,
     * typing one more gives 11-0+1=12 > 11, so returning "" drops the keystroke.
     */
    private InputFilter inputPhoneFilter[] = {(source, start, end, dest, dstart, dend) -> {
        //判断输入框是否超过11位
        if (!TextUtils.isEmpty(source) && dest.length() - (dend - dstart) + (end - start) > 11)
            return "";

        //判断是否是数字
        if (!Utils.isNumeric(source.toString())) {
            // A non-digit edit is refused, and the number is marked invalid and the button dimmed
            // before returning.
            isPhone = false;
            tv_get_code.setTextColor(getResources().getColor(R.color.login_color));
            if (isPromt && isPhone) {
                btn_pwd_login.setEnabled(true);
                btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
            } else {
                btn_pwd_login.setEnabled(false);
                btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
            }
            return "";
        }

        //手机号只能以1开头
        if (!TextUtils.isEmpty(source) && !source.toString().equals("1") && dest.toString().length() == 0 && source.toString().length() == 1) {
            // A single non-"1" character typed into an empty field is refused.
            isPhone = false;
            tv_get_code.setTextColor(getResources().getColor(R.color.login_color));
            if (isPromt && isPhone) {
                btn_pwd_login.setEnabled(true);
                btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
            } else {
                btn_pwd_login.setEnabled(false);
                btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
            }
            return "";
        }

        //判断是否为手机号
        if (!TextUtils.isEmpty(source) && dest.toString().length() == 10 && Utils.isMobileNO(new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString())) {
            isPhone = true;
            tv_get_code.setTextColor(getResources().getColor(R.color.orange));
        } else {
            if (!TextUtils.isEmpty(source) && Utils.isMobileNO(source.toString())) {
                isPhone = true;
                tv_get_code.setTextColor(getResources().getColor(R.color.orange));
            } else {
                isPhone = false;
                tv_get_code.setTextColor(getResources().getColor(R.color.login_color));
            }
        }
        if (isPromt && isPhone) {
            btn_pwd_login.setEnabled(true);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        } else {
            btn_pwd_login.setEnabled(false);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
        // Returning null accepts the edit unchanged.
        return null;
    }};
    /**
     * The code field's content is not restricted; this only tracks whether the field will be empty
     * after the edit.
     */
    private InputFilter inputPromtFilter[] = {(source, start, end, dest, dstart, dend) -> {
        // An edit that leaves the field with no characters counts as empty; any other
        // edit sets isPromt true.
        if (dest.length() - (dend - dstart) + (end - start) == 0) {//isEmpty
            isPromt = false;
        } else {//is not Empty
            isPromt = true;
        }
        if (isPromt && isPhone) {
            btn_pwd_login.setEnabled(true);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        } else {
            btn_pwd_login.setEnabled(false);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
        return null;
    }};


    @OnClick(R.id.tv_userlogin_p)
    public void onclick_tv_userlogin_p() {
        // Hands the typed phone number over with the switch request so the other login form can
        // reuse it.
        EventBus.getDefault().post(new UserLoginVEvent(0, true, et_phone.getText().toString()));
    }

    @OnClick(R.id.tv_register)
    public void onclick_tv_register() {
        intent(RegisterActivity.class);
    }

    @OnClick(R.id.tv_agreement)
    public void onclick_tv_agreement() {//用户协议
        intent(TermsActivity.class);
    }

    @OnClick(R.id.tv_service_policy)
    public void onclick_tv_service_policy() {//服务政策
        intent(PrivacyPolicyActivity.class);
    }

    @OnClick(R.id.tv_not_v)
    public void onclick_tv_not_v() {
        // Offers to call the support line shown in the message.
        showDialog("请联系客服 021-55550100", 0);
    }

    private void showDialog(String Message, int i) {
        CustomAlertDialogCreater creater = CustomAlertDialogCreater.build(getContext());
        creater.setMessage(Message);
        creater.setLeftButton("确定");
        creater.setRightButton("取消");
        // The left "确定" button dials the number; the right one just closes the dialog.
        creater.setOnPositiveListener(dialog -> call(dialog));
        creater.setOnNegativeListener(dialog -> dialog.dismiss());
        creater.create().show();
    }

    private void call(Dialog dialog) {
        dialog.dismiss();
        Util.Call(getContext(), "021-55550100");
    }

    /**
     * Delivered on the main thread so it can update views; a non-mobile number is filled in but
     * never clears isPhone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhone(ChangePhoneEvent event) {
        String phone = event.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
            et_phone.setSelection(et_phone.getText().toString().length());
            if (Utils.isMobileNO(phone)) {
                isPhone = true;
                tv_get_code.setTextColor(getResources().getColor(R.color.orange));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void user_v_success(VSuccessEvent event) {
        if (event.getType() == 0) {
            // Ignored while a countdown runs, so a repeated success event cannot restart it.
            if (!isOnClickSMS) return;
            isCountDownTimer();
        }
    }

    @OnClick(R.id.tv_get_code)
    public void onclick_tv_get_code() {
        // Nothing happens until the number is valid, and a second request is blocked until the
        // countdown ends.
        if (!isPhone) return;
        Utils.isHideKeyborad(getContext(), ll_login);
        if (!isOnClickSMS) return;
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        LoginVidentifyRequest request = new LoginVidentifyRequest(et_phone.getText().toString());
        // The countdown does not start here; it starts only when a VSuccessEvent of type 0 comes
        // back.
        EventBus.getDefault().post(new LoginEvent(request, 11));
    }


    @OnClick(R.id.btn_pwd_login)
    public void onclick_btn_pwd_login() {
        // isShowOnClick can enable the button from the agreement toggle alone, so both field flags
        // are checked again here.
        if (!isPromt || !isPhone)
            return;
        Utils.isHideKeyborad(getContext(), ll_login);
        String phone = et_phone.getText().toString();
        String pass = et_code.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            toast("验证码不能为空");
            return;
        }
        // The agreement check comes after the field checks, so field errors are reported first.
        if (!isTrue) {
            toast("请勾选，我已阅读并同意《示例用户协议》《隐私政策》!");
            return;
        }
        LoginVRequest request = new LoginVRequest(phone, pass);
        EventBus.getDefault().post(new LoginEvent(request, 1));
    }


    private void isCountDownTimer() {
        isOnClickSMS = false;
        // Each tick shows whole seconds by integer division, e.g. 59400 ms becomes "59s"; the null
        // checks cover ticks after the views are unbound.
        countDownTimer = new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String millisUnit = String.valueOf(millisUntilFinished / 1000);
                if (!TextUtils.isEmpty(millisUnit))
                    if (tv_get_code != null)
                        tv_get_code.setText(millisUnit + "s");
            }

            @Override
            public void onFinish() {
                // Re-allows a code request and relabels the link for resending.
                isOnClickSMS = true;
                if (tv_get_code != null)
                    tv_get_code.setText("重新获取");
            }
        }.start();
    }

    @OnClick(R.id.ll_agreement)
    public void onClick_ll_agreement() {
        // Flips the agreement state and swaps the checkbox image to match.
        if (isTrue) {
            isTrue = false;
            cb_agreement.setBackgroundResource(R.drawable.register_w);
        } else {
            isTrue = true;
            cb_agreement.setBackgroundResource(R.drawable.register_g);
        }
        isShowOnClick();
    }

    /**
     * Sets the login button from the agreement flag alone, overriding the state the filters set.
     */
    private void isShowOnClick() {
        if (isTrue) {
            btn_pwd_login.setEnabled(true);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        } else {
            btn_pwd_login.setEnabled(false);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
    }
}
