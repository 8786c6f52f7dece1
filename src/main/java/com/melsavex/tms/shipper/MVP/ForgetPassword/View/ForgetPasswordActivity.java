/*
 * Drives a screen where the user resets a forgotten password with a phone number, an SMS code and
 * a new password typed twice. ButterKnife binds the views in initData, initView fills in the title
 * and possibly a stored phone number, and init then installs one input filter per field. Each
 * filter keeps a validity flag up to date and calls isShowOnClick, which enables the finish button
 * only when all four flags are true. The SMS and finish clicks build request objects for the
 * presenter; setCodeData starts the 60-second resend countdown and setPasswordData closes the
 * screen, and neither is called from within this class.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword.View;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.evtevia.Util.Utils;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.CodeRequest;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Model.ForgetPasswordRequest;
import com.melsavex.tms.shipper.MVP.ForgetPassword.Presenter.ForgetPasswordPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter,ForgetPasswordActivity> {
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.iv_login_hide)
    ImageView iv_login_hide;
    @BindView(R.id.iv_login_hide2)
    ImageView iv_login_hide2;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_agin)
    EditText et_password_agin;
    @BindView(R.id.tv_getSMS)
    TextView tv_getSMS;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_finish)
    Button btn_finish;

    private Unbinder unbinder;

    private CountDownTimer countDownTimer;

    /**
     * True means the matching password field is masked; each eye-icon tap flips its flag and the
     * icon.
     */
    private boolean ishide1=true, ishide2=true;//隐藏密码

    private boolean isOnClickSMS = true;//控制获取验证按钮,false为不可点击
    private long showTime = 1000*60;//控制验证码时间

    /**
     * Validity flags for phone, code, password and repeat password. The input filters set them,
     * initView may also set isPhone, and isShowOnClick reads all four together.
     */
    private boolean isPhone = false;
    private boolean isPromt = false;
    private boolean isPassWord = false;
    private boolean isPassWord2 = false;

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpassword;
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected ForgetPasswordPresenter getPresenter() {
        return new ForgetPasswordPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first, because initView and init use the bound view fields.
        unbinder=ButterKnife.bind(this);

        initView();

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder!=null){
            unbinder.unbind();
        }
        // Cancelling stops further ticks after the screen is gone; onTick and onFinish still check
        // tv_getSMS for null, because unbind clears that field.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }


    private void initView(){
        // A missing extra yields -1, which takes the forget-password branch; only 1 selects the
        // reset-password mode.
        int data=getIntent().getIntExtra("data",-1);

        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        // This runs before init() installs the filters, so the prefilled number never reaches the
        // phone filter, and isPhone is set here from the stored number instead.
        if(data==1){
            String phoneNumber=SharedPreferencesUtil.getSP(this,"phoneNumber");
            tv_title.setText("重置密码");
            et_phone.setText(phoneNumber);
            // TextUtils.isEmpty short-circuits, so isMobileNO is only asked about a non-empty
            // stored number.
            isPhone = !TextUtils.isEmpty(phoneNumber)&&Utils.isMobileNO(phoneNumber);
            if(isPhone){
                tv_getSMS.setTextColor(getResources().getColor(R.color.orange));
            }
        }else {
            tv_title.setText("忘记密码");
        }
        ll_btn_left.setOnClickListener((view)->{
            finish();
        });
        ll_btn_left.setVisibility(View.VISIBLE);
    }

    private void init(){
        // setFilters replaces the field's whole filter array, so after this point these filters
        // alone decide what each field accepts.
        et_phone.setFilters(inputPhoneFilter);
        et_code.setFilters(inputPromtFilter);
        et_password.setFilters(inputPassWordFilter);
        et_password_agin.setFilters(inputPasaWord2Filter);
    }

    //验证码发送后开始倒计时
    public void setCodeData(){
        // While a countdown runs, isOnClickSMS is false, so a repeated call does not start a
        // second timer alongside the first.
        if(!isOnClickSMS){
            return;
        }
        isCountDownTimer();
    }

    public void setPasswordData(){
        toast("修改成功");
        finish();
    }

    //获取验证码倒计时
    private void isCountDownTimer(){
        // Clearing the flag before starting makes onclick_sms ignore taps for the whole countdown.
        isOnClickSMS = false;

        countDownTimer = new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms left shows "59s".
                String tem = String.valueOf(millisUntilFinished/1000);
                if(!TextUtils.isEmpty(tem)&&tv_getSMS!=null) {
                    tv_getSMS.setText(tem + "s");
                }
            }

            @Override
            public void onFinish() {
                // Once the countdown ends, the SMS label becomes clickable again and reads as a
                // resend prompt.
                isOnClickSMS = true;
                if(tv_getSMS!=null){
                    tv_getSMS.setText("重新获取");
                }
            }
        }.start();
    }

    //隐藏密码
    @OnClick(R.id.iv_login_hide)
    public void onclick_hide1(){
        // Swapping the transformation method switches between showing plain text and password
        // dots.
        if(ishide1){
            ishide1 =false;
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_show1);
        }else{
            ishide1 =true;
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_hide1);
        }
        // Focus comes back to the field and the caret goes to the end of its text, so typing
        // continues after the last character once the display mode changes.
        et_password.requestFocus();
        String temText = et_password.getText().toString();
        if(!TextUtils.isEmpty(temText)){
            et_password.setSelection(temText.length());
        }
    }
    //隐藏密码2
    @OnClick(R.id.iv_login_hide2)
    public void onclick_hide2(){
        if(ishide2){
            ishide2 =false;
            et_password_agin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide2.setBackgroundResource(R.drawable.login_show1);
        }else{
            ishide2 =true;
            et_password_agin.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide2.setBackgroundResource(R.drawable.login_hide1);
        }
        et_password_agin.requestFocus();
        String temText = et_password_agin.getText().toString();
        if(!TextUtils.isEmpty(temText)){
            et_password_agin.setSelection(temText.length());
        }
    }

    @OnClick(R.id.tv_getSMS)
    public void onclick_sms(){
        // This is gated by isPhone and by the countdown state.
        if(!isPhone||!isOnClickSMS){
            return;
        }

        String phone=et_phone.getText().toString();

        // Both checks repeat what isPhone already implies; they only matter if the field and the
        // flag disagree.
        if(TextUtils.isEmpty(phone)){
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }

        // Only the phone number is sent; the countdown starts later, through setCodeData.
        CodeRequest request=new CodeRequest(phone);
        presenter.loadCode(request);

    }

    @OnClick(R.id.btn_finish)
    public void onclickCommit(){
        // The checks run in order, and the first one that fails shows its toast and stops the
        // submit.
        String phone=et_phone.getText().toString();
        String promptCode=et_code.getText().toString();
        String password=et_password.getText().toString();
        String password2=et_password_agin.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            toast("手机号码不能为空");
            return;
        }
        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(promptCode)) {
            toast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast("密码不能为空");
            return;
        }
        // The comparison is case-sensitive, so "abc" against "abC" is refused. An empty repeat
        // also fails here, because the first password is already known to be non-empty.
        if (!password.equals(password2)) {
            toast("2次密码不一样");
            return;
        }

        // The four flags are not checked again here; the button only takes clicks while
        // isShowOnClick has it enabled.
        ForgetPasswordRequest request=new ForgetPasswordRequest(phone,promptCode,password);
        presenter.loadPassword(request);

    }

    /**
     * All four flags must be true. Any false flag disables the button and switches it to the
     * dimmed background.
     */
    private void isShowOnClick(){
        if(isPromt&&isPhone&&isPassWord&&isPassWord2){
            btn_finish.setEnabled(true);
            btn_finish.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        } else {
            btn_finish.setEnabled(false);
            btn_finish.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
    }

    //手机号输入过滤器
    private InputFilter[] inputPhoneFilter={ new InputFilter() {
        // Returning "" rejects the incoming text and returning null accepts it unchanged. The new
        // length is dest.length() - (dend - dstart) + (end - start), so typing into a 10-character
        // field gives 10 - 0 + 1 = 11, which is allowed, while a 12th character is refused.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rejects input that would make the text longer than 11 characters.
            if(!TextUtils.isEmpty(source)&&dest.length() - (dend - dstart) + (end - start) > 11){
                return "";
            }

            // Non-digit input is dropped and also marks the phone as invalid.
            if(!Utils.isNumeric(source.toString())){
                isPhone = false;
                tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
                isShowOnClick();
                return "";
            }

            // While the field is empty, the only text accepted is the single character "1", so a
            // number must start with 1.
            if(!TextUtils.isEmpty(source)&&!source.toString().equals("1")&&dest.toString().length() == 0){
                isPhone = false;
                tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
                isShowOnClick();
                return "";
            }

            // The candidate is built as dest followed by source, which matches typing the 11th
            // digit at the end. For example, dest "1381234567" plus "8" gives "13812345678", which
            // is then checked.
            if(!TextUtils.isEmpty(source)&&dest.toString().length() == 10){
                String fullPhone = dest.toString()+source.toString();
                if(Utils.isMobileNO(fullPhone)){
                    isPhone = true;
                    tv_getSMS.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    isPhone = false;
                    tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
                }

            } else {
                // Any other accepted edit, including a deletion, leaves fewer or more than 11
                // digits in view and clears isPhone.
                isPhone = false;
                tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
            }
            isShowOnClick();
            return null;
        }
    } };

    //验证码输入过滤器
    private InputFilter[] inputPromtFilter={ new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deleting the only character gives 1 - 1 + 0 = 0, which clears isPromt; any non-empty
            // result sets it.
            if(dest.length() - (dend - dstart) + (end - start) == 0){
                isPromt = false;
            } else {
                isPromt = true;
            }
            isShowOnClick();
            return null;
        }
    } };

    //密码输入过滤器
    private InputFilter[] inputPassWordFilter={ new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The cap is checked on the current text, so single keystrokes stop at 15 characters:
            // a 14-character dest takes one more, and a 15-character dest is refused.
            if(!TextUtils.isEmpty(source)&&dest.toString().length() > 14){
                return "";
            }

            if(dest.length() - (dend - dstart) + (end - start) == 0){
                isPassWord = false;
            } else {
                isPassWord = true;
            }
            isShowOnClick();
            return null;
        }
    } };
    //密码2输入过滤器
    private InputFilter[] inputPasaWord2Filter={ new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The same 15-character keystroke cap and emptiness rule apply to the repeat field,
            // which feeds isPassWord2.
            if(!TextUtils.isEmpty(source)&&dest.toString().length() > 14){
                return "";
            }

            if(dest.length() - (dend - dstart) + (end - start) == 0){
                isPassWord2 = false;
            } else {
                isPassWord2 = true;
            }
            isShowOnClick();
            return null;
        }
    } };

}
