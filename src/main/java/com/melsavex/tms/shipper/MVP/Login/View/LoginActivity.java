/*
 * Lets a user sign in either with an account and password or with a phone number and SMS code,
 * switching between two form pages when a tab is tapped. It also slides the form up while the soft
 * keyboard is open. Inputs are checked locally, wrapped in request objects and handed to the
 * LoginPresenter built by getPresenter. A shared flag and focus index let the keyboard callbacks
 * tell a focus switch between fields from a real close, so the layout does not bounce.
 * Registration is started with request code 1, and a result with code 1 that carries a phone
 * number fills the account field.
 */
package com.melsavex.tms.shipper.MVP.Login.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.evtevia.Util.log;
import com.evtevia.View.CustomAlertDialogCreater;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ForgetPassword.View.ForgetPasswordActivity;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;
import com.melsavex.tms.shipper.MVP.Login.Presenter.LoginPresenter;
import com.melsavex.tms.shipper.MVP.Register.View.RegisterActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginActivity> {
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.iv_login_hide)
    ImageView iv_login_hide;
    @BindView(R.id.rl_title)
    AutoRelativeLayout rl_title;
    @BindView(R.id.rl_login_top)
    RelativeLayout rl_login_top;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.ll_login_down)
    AutoLinearLayout ll_login_down;
    @BindView(R.id.ll_login)
    RelativeLayout ll_login;
    @BindView(R.id.iv_login_arrow)
    ImageView iv_login_arrow;
    @BindView(R.id.iv_login_arrow2)
    ImageView iv_login_arrow2;
    @BindView(R.id.et_pwd_login)
    TextView et_pwd_login;
    @BindView(R.id.et_code_login)
    TextView et_code_login;
    @BindView(R.id.ll_pwd_login_page)
    LinearLayout ll_pwd_login_page;
    @BindView(R.id.ll_code_login_page)
    LinearLayout ll_code_login_page;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_code_login)
    Button btn_code_login;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Unbinder unbinder;
    /**
     * True while the password is masked; onclick_hide flips it together with the transformation
     * method and the eye icon.
     */
    private boolean isHide = true;
    private boolean isOnClickSMS = true;//发送验证码按钮
    private long showTime = 60000; //重新获取验证码的倒计时时间
    /**
     * Set only by the two tab handlers, which return early when that tab is already active;
     * keyBoardShow reads it to pick the title and the slide-up rule.
     */
    private int type = 0; // type = 0: 密码登录  1：手机号登录
    private CountDownTimer countDownTimer;
    /**
     * Set in keyBoardHide when focus moved between fields, and cleared by the next keyBoardShow,
     * which cancels the delayed slide-down.
     */
    private boolean isChangeOnFocus = false;//是否为切换输入框键盘
    private int change = 0;// 0: 账号编辑框 1: 密码编辑框
    /**
     * Value of change at the last keyboard show; keyBoardHide compares it with change to tell a
     * focus switch from a close.
     */
    private int change2 = 0;
    /**
     * True while the layout is shifted up; in password mode it stops a repeated show from
     * replaying the slide-up.
     */
    private boolean flag = false;
    /**
     * Screen density read in initView; startUIAnimator uses it to pick the slide distance and may
     * overwrite it with 3.25.
     */
    private float density;

    @Override
    protected LoginPresenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come before initView and init, because both touch the bound views.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
        SoftKeyBoardListener.setListener(LoginActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (type == 0) {
                    tv_title.setText("密码登录");
                } else {
                    tv_title.setText("验证码登录");
                }
                // Records which field held focus at this show, and clears any pending slide-down
                // left by a focus switch.
                change2 = change;
                isChangeOnFocus = false;
                // Password mode slides up only from the down state, while code mode restarts the
                // slide-up from offset 0 on every show.
                if (type == 0) {
                    if (!flag) {
                        flag = true;
                        startUIAnimator(flag);
                    }
                } else {
                    flag = true;
                    startUIAnimator(flag);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // A different focused field than at the last show means focus moved between the
                // two inputs. The hide is treated as part of that switch and the layout stays up
                // for the show that follows a switch at once. With no show within 500 ms the
                // keyboard was closed, and the form slides down after all.
                if (change != change2) {
                    isChangeOnFocus = true;
                    change2 = change;
                    rl_root.postDelayed(() -> {
                        if (isChangeOnFocus && !isFinishing()) {
                            flag = false;
                            startUIAnimator(flag);
                        }
                    }, 500);
                }
                // Runs on a close with no focus switch; it is skipped while a switch is pending,
                // so the delayed check decides instead.
                if (!isChangeOnFocus) {
                    flag = false;
                    startUIAnimator(flag);
                }
            }
        });

        // Only the two password-page fields update change; focus on the code-page fields leaves it
        // as it was.
        et_account.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                change = 0;
            }
        });

        et_login_password.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                change = 1;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and any countdown is stopped, so no callback touches the destroyed
        // screen.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; a non-empty phone extra replaces the
        // account text and moves the cursor to its end.
        if (requestCode == 1 && resultCode == 1) {
            String phone = data.getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                et_account.setText(phone);
                et_account.setSelection(phone.length());
            }
        }
    }

    private void initView() {
        SampleApplicationLike.activityUtil.addActivity(this);
        rl_title.setAlpha(0);
        // Density is read once here; for example a display at 3.0 keeps density 3.0, which
        // startUIAnimator maps to the default 424 px.
        DisplayMetrics dm = new DisplayMetrics();
        dm = new DisplayMetrics();
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        density = dm.density;
        int densityDpi = dm.densityDpi;
        log.e("density： "+density);
    }

    private void init() {
        // Prefills the account with the saved login name, placing the cursor after it.
        String loginName = SharedPreferencesUtil.getSP(LoginActivity.this, "loginName");
        if (!TextUtils.isEmpty(loginName)) {
            et_account.setText(loginName);
            et_account.setSelection(loginName.length());
        }
        //验证码登录
        btn_code_login.setOnClickListener(v -> onclick_passwordLogin());
    }

    @OnClick(R.id.iv_login_hide)
    public void onclick_hide() {
        if (isHide) {
            isHide = false;
            et_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_show1);
        } else {
            isHide = true;
            et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_hide1);
        }
    }

    @OnClick(R.id.btn_login)
    public void onclik_login() {
        //登录
        Utils.isHideKeyborad(LoginActivity.this, ll_login);
        // Account is checked before password, and the first empty field shows a toast and stops
        // the login.
        String account = et_account.getText().toString();
        String pwd = et_login_password.getText().toString();
        if (TextUtils.isEmpty(account)) {
            toast("账号或手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        PasswordLoginRequest passwordLoginRequest = new PasswordLoginRequest();
        // Every space is stripped from the account, so "ab c" is sent as "abc"; the password is
        // sent unchanged.
        passwordLoginRequest.setUsername(account.replace(" ", ""));
        passwordLoginRequest.setPassword(pwd);
        presenter.loadLogin(passwordLoginRequest);
    }


    /**
     * Checks for an empty phone, then its format with Utils.isMobileNO, then an empty code,
     * stopping at the first failure; the phone is sent as typed, with spaces kept.
     */
    public void onclick_passwordLogin() {
        //登录
        Utils.isHideKeyborad(LoginActivity.this, ll_login);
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
        LoginVRequest codeRequest = new LoginVRequest(phone, code);
        presenter.loadLoginV(codeRequest);
    }

    @OnClick(R.id.tv_login_forget)
    public void onclick_forget() {
        //忘记密码
        Utils.isHideKeyborad(LoginActivity.this, ll_login);
        intent(ForgetPasswordActivity.class);
    }

    @OnClick(R.id.et_pwd_login)
    public void onclick_pwdLogin() {
        //密码登录
        if (type == 0) {
            return;
        }
        type = 0;
        Utils.isHideKeyborad(LoginActivity.this, ll_login);
        et_pwd_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        et_code_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ll_pwd_login_page.setVisibility(View.VISIBLE);
        ll_code_login_page.setVisibility(View.GONE);
        // The arrow visibility swap waits for onAnimationEnd, so the moving arrow stays visible
        // until it lands; the other tab handler does the same in the opposite direction.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_left);
        iv_login_arrow2.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_login_arrow.setVisibility(View.VISIBLE);
                iv_login_arrow2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick(R.id.et_code_login)
    public void onclick_codeLogin() {
        //短信验证登录

        if (type == 1) {
            return;
        }
        type = 1;
        Utils.isHideKeyborad(LoginActivity.this, ll_login);
        et_pwd_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        et_code_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        ll_pwd_login_page.setVisibility(View.GONE);
        ll_code_login_page.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_right);
        // Mirror of the password tab: the first arrow slides right, then hides as the second arrow
        // appears.
        iv_login_arrow.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_login_arrow.setVisibility(View.GONE);
                iv_login_arrow2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick(R.id.tv_get_code)
    public void onClick_identifye() {
        // Uses the same phone checks as code login, then asks the presenter to send a code; the
        // code field is not needed for this step.
        Utils.isHideKeyborad(LoginActivity.this, ll_login);
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        } else {
                //获取验证码
                LoginVidentifyRequest clientLoginRequest = new LoginVidentifyRequest(et_phone.getText().toString());
                presenter.loadLoginVidentify(clientLoginRequest);
        }
    }

    @OnClick(R.id.tv_client_login_register)
    public void onclick_register() {
        //注册
        register();
    }

    @OnClick(R.id.register_coach)
    public void onclick_register2() {
        register();
    }


    @OnClick(R.id.tv_call_weChat)
    public void onclick_callService() {

        // 联系客服
        showDialog("请联系管理员修改 000-00000000", 0);
    }

    private void register() {
        //注册
        intent(RegisterActivity.class, 1);
    }

    /**
     * The positive listener dials for action 0 and opens registration for any other value; the
     * negative one only dismisses.
     */
    private void showDialog(String content, int action) {
        //创建Dialog
        CustomAlertDialogCreater build = CustomAlertDialogCreater.build(this);
        build.setMessage(content);
        build.setLeftButton("确定");
        build.setRightButton("取消");
        build.setOnPositiveListener((Dialog dialog) -> {
            if (action == 0) {
                call(dialog);
            } else {
                gotoRegister(dialog);
            }
        });
        build.setOnNegativeListener((Dialog dialog) -> dialog.dismiss());
        build.create().show();
    }

    private void call(Dialog dialog) {
        dialog.dismiss();
        Util.Call(this, "000-00000000");
    }

    /**
     * Sends the code-page phone under the key phone with request code 1, the code that
     * onActivityResult checks.
     */
    private void gotoRegister(Dialog dialog) {
        dialog.dismiss();
        Map<String, String> values = new HashMap<>();
        values.put("phone", et_phone.getText().toString());
        intent(RegisterActivity.class, 1, values);
    }

    private void startUIAnimator(final boolean softinputShow) {
        // Runs v from 0 to 1 over 200 ms; for a hide v is reversed to run from 1 to 0, so the root
        // moves between 0 and -dv while the title fades in as the top block fades out.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f).setDuration(200);
        valueAnimator.addUpdateListener(value -> {
            float v = (float) value.getAnimatedValue();
            if (!softinputShow) {
                v = 1.0f - v;
            }

            // Slide distance in px, 424 by default. Density 2.75 or above 3 is forced to 3.25,
            // giving about 459.3, while density 2 gives about 282.7 and density 1 about 141.3.
            // Because the field is overwritten, later runs read 3.25 and keep the same distance.
            float dv = 424;
            log.e(density+"");
            if (density==2.75||density>3){
                density = Float.valueOf("3.25");
                dv = 141.3333333f*density;
            }else if(density==2||density==1){
                dv = 141.3333333f*density;
            }
            // Translation and alpha are set absolutely from v, so an animator started mid-way
            // jumps to its own start value instead of continuing from the current position.
            rl_root.setTranslationY(-dv*v);
            rl_title.setAlpha(v);
            rl_login_top.setAlpha(1-v);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

}
