/*
 * Shows a phone-and-password login form whose login button is enabled or disabled as the user
 * types. Two InputFilters check the account and password, set the flags isPhone and isPromt, and
 * set the button's state from both flags. The agreement toggle sets isTrue and also sets the
 * button's state. onCreateView binds the views, initView registers on EventBus, fills in a saved
 * login name and installs the filters, and onDestroyView undoes both. Tapping the login button
 * checks every input again before posting a LoginEvent; ChangePhoneEvent refills the account
 * field.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.ForgetPassword.View.ForgetPasswordActivity;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.ChangePhoneEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.LoginEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.UserLoginVEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Register.View.RegisterActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName UserPasswordLoginFragment
 * @Description 用户端  手机密码登录
 */

public class UserPasswordLoginFragment extends BaseFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView, so onDestroyView can clear the bound
     * fields and click listeners.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_login_hide)
    ImageView iv_login_hide;

    @BindView(R.id.et_login_password)
    EditText et_login_password;

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.ll_login)
    AutoLinearLayout ll_login;


    /**
     * Records which transformation onclick_hide applied last; it starts true, so the first tap
     * switches the field to plain text.
     */
    private boolean isHide = true;//默认隐藏
    /**
     * isPhone and isPromt are written by the two filters, and isPhone also by initView and
     * changePhone; the filters enable the button only when both are true.
     */
    private boolean isPhone = false; // 判断手机号是否合法
    private boolean isPromt = false; // 判断密码是否合法

    //获取数字键盘上输入框的值, 手机号验证
    private InputFilter[] inputPhoneFilter = {new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Any insertion that would make the text longer than 11 characters is rejected.
            // Deletions have an empty source and pass this check.
            if (!TextUtils.isEmpty(source) && dest.length() - (dend - dstart) + (end - start) > 11) {
                // Returning an empty string replaces the inserted text with nothing, so the edit
                // is dropped while the field keeps its text.
                return "";
            }

            // Any non-numeric insertion is dropped whole; pasting "138a" inserts nothing. isPhone
            // is cleared, so the button is disabled.
            if (!Utils.isNumeric(source.toString())){
                isPhone = false;
                if (isPromt && isPhone) {
                    btn_pwd_login.setEnabled(true);
                    btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                } else {
                    btn_pwd_login.setEnabled(false);
                    btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                }
                return "";
            }

            // The first character typed into an empty field must be "1"; typing "5" first is
            // dropped and the button is disabled.
            if (!TextUtils.isEmpty(source) && !source.toString().equals("1") && dest.toString().length() == 0 && source.toString().length() == 1) {
                isPhone = false;
                if (isPromt && isPhone) {
                    btn_pwd_login.setEnabled(true);
                    btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                } else {
                    btn_pwd_login.setEnabled(false);
                    btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                }
                return "";
            }

            // If the field already holds 10 characters, source is joined after dest whatever
            // dstart is, so "1381234567" plus "8" is checked as "13812345678". Otherwise only
            // source is checked, which covers pasting a whole number. Deleting, or typing below 11
            // characters, gives false.
            if (!TextUtils.isEmpty(source) && dest.toString().length() == 10 && Utils.isMobileNO(dest.toString() + source.toString())) {
                isPhone = true;
            } else if (!TextUtils.isEmpty(source) && Utils.isMobileNO(source.toString())) {
                isPhone = true;
            } else {
                isPhone = false;
            }
            if (isPromt && isPhone) {
                btn_pwd_login.setEnabled(true);
                btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
            } else {
                btn_pwd_login.setEnabled(false);
                btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
            }
            // Null accepts the edit unchanged; the flag and button updates above have already run.
            return null;
        }
    }};

    // 密码输入控件
    private InputFilter[] inputPromtFilter = {new InputFilter() {
        // Insertions are refused only when the field already holds more than 14 characters, so
        // typing stops at 15.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (!TextUtils.isEmpty(source) && dest.toString().length() > 14) {
                return "";
            }

            // The length after the edit decides isPromt: deleting the only character of "a" gives
            // 1 - 1 + 0 = 0, which clears it; any other result sets it.
            if (dest.length() - (dend - dstart) + (end - start) == 0) {
                isPromt = false;
            } else {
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
        }
    }};


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.userpasswordlogin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView reads the bound fields, so it must run after ButterKnife.bind in onCreateView.
        initView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbinding stops changePhone from being delivered after its EditText
        // field has been set to null.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initView() {
        // The register call runs each time the view is created and is paired with the unregister
        // call in onDestroyView.
        EventBus.getDefault().register(this);
        // isPhone is set without checking the saved name. setText comes before setFilters, so the
        // phone filter never sees this text.
        String loginName = SharedPreferencesUtil.getSP(getContext(),"loginName");
        if(!TextUtils.isEmpty(loginName)){
            et_account.setText(loginName);
            et_account.setSelection(loginName.length());
            isPhone = true;
        }
        et_account.setFilters(inputPhoneFilter);
        et_login_password.setFilters(inputPromtFilter);
    }

    /**
     * 切换到验证码登陆
     */
    @OnClick(R.id.tv_userlogin_v)
    public void onclick_tv_userlogin_v() {
        EventBus.getDefault().post(new UserLoginVEvent(1, true, et_account.getText().toString()));
    }

    /**
     * 切换到注册界面
     */
    @OnClick(R.id.tv_register)
    public void onclick_tv_register() {
        intent(RegisterActivity.class);
    }

    /**
     * 切换到修改密码界面
     */
    @OnClick(R.id.tv_forget_pwd)
    public void onclick_tv_forget_pwd() {
        intent(ForgetPasswordActivity.class);
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.tv_agreement)
    public void onclick_tv_agreement() {
        intent(TermsActivity.class);
    }

    /**
     * 隐私政策
     */
    @OnClick(R.id.tv_service_policy)
    public void onclick_tv_service_policy() {
        intent(PrivacyPolicyActivity.class);
    }

    /**
     * 是否显示密码
     */
    @OnClick(R.id.iv_login_hide)
    public void onclick_hide() {
        // Flips between visible and masked text and swaps the icon to match; the cursor is then
        // moved back to the end of the text.
        if (isHide) {
            isHide = false;
            et_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_show1);
        } else {
            isHide = true;
            et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_hide1);
        }
        et_login_password.requestFocus();

        //切换后将EditText光标置于末尾
        CharSequence charSequence = et_login_password.getText().toString();
        if (!TextUtils.isEmpty(charSequence)) {
            et_login_password.setSelection(charSequence.length());
        }
    }

    /**
     * 按钮登陆
     * 先验证
     */
    @BindView(R.id.btn_pwd_login)
    Button btn_pwd_login;

    @OnClick(R.id.btn_pwd_login)
    public void onclick_btn_pwd_login() {
        // The keyboard is hidden first, so the toasts below stay visible.
        Utils.isHideKeyborad(getContext(),ll_login);

        String account = et_account.getText().toString();
        String pwd = et_login_password.getText().toString();
        // Checks run in order, and the first failure shows its toast and stops. They run on every
        // tap, whatever the filters decided.
        if (TextUtils.isEmpty(account)) {
            toast("手机号码不能为空");
        } else if (!Utils.isMobileNO(account)) {
            toast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
        } else if (!isTrue) {
            toast("请勾选，我已阅读并同意《示例用户协议》《隐私政策》!");
        } else {
            PasswordLoginRequest passwordLoginRequest = new PasswordLoginRequest();
            // isMobileNO was checked on the raw account; spaces are removed only for the request.
            passwordLoginRequest.setUsername(account.replace(" ",""));
            passwordLoginRequest.setPassword(pwd);
            EventBus.getDefault().post(new LoginEvent(passwordLoginRequest, 0));
        }

    }

    //监听切换手机事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePhone(ChangePhoneEvent changePhoneEvent) {
        // Runs on the main thread because it writes to the EditText. isPhone is set without
        // checking the number, and the button state is not recomputed here.
        String account = changePhoneEvent.getPhone();
        if (!TextUtils.isEmpty(account)) {
            et_account.setText(account);
            et_account.setSelection(et_account.getText().toString().length());
            isPhone = true;
        }
    }

    /**
     * The agreement flag starts false, so login is refused until the user toggles ll_login's
     * agreement row.
     */
    private boolean isTrue = false;

    @BindView(R.id.cb_agreement)
    ImageView cb_agreement;

    @OnClick(R.id.ll_agreement)
    public void onClick_ll_agreement() {
        if (isTrue) {
            isTrue = false;
            cb_agreement.setBackgroundResource(R.drawable.register_w);
        } else {
            isTrue = true;
            cb_agreement.setBackgroundResource(R.drawable.register_g);
        }
        // The button state now follows isTrue alone.
        isShowOnClick();
    }

    // 判断是否允许点击
    private void isShowOnClick() {
        // isTrue alone sets the button here, while the filters use only isPhone and isPromt, so
        // whichever ran last decides the state; onclick_btn_pwd_login checks everything again.
        if (isTrue) {
            btn_pwd_login.setEnabled(true);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        } else {
            btn_pwd_login.setEnabled(false);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
    }

}
