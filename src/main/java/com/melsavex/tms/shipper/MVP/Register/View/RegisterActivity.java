/*
 * Runs the account registration screen, which collects a phone number, an SMS code, a password and
 * its confirmation, a company name and an optional referrer phone. Input filters on each field
 * update per-field flags, and isShowOnClick turns those flags into the enabled state of the finish
 * button. Requesting a code passes through the presenter, and setCodeData then starts a 60-second
 * countdown that blocks further requests. After registration, setRegisterData logs in with the
 * entered phone and password, and setData stores the login result in shared preferences before
 * opening IndexActivity.
 */
package com.melsavex.tms.shipper.MVP.Register.View;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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
import com.melsavex.tms.shipper.MVP.Agreement.View.AgreementActivity;
import com.melsavex.tms.shipper.MVP.Login.Model.LoginResponse;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterSMSRequest;
import com.melsavex.tms.shipper.MVP.Register.Presenter.RegisterPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The presenter is created by getPresenter and reached through the inherited presenter field. The
 * views are bound in initData, so every view access depends on that binding having run.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter,RegisterActivity>{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_agin)
    EditText et_password_agin;
    @BindView(R.id.iv_login_hide)
    ImageView iv_login_hide;
    @BindView(R.id.iv_login_hide2)
    ImageView iv_login_hide2;
    @BindView(R.id.tv_getSMS)
    TextView tv_getSMS;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_recommTel)
    EditText et_recommTel;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.cb_agreement)
    ImageView cb_agreement;

    private Unbinder unbinder;

    /**
     * True means the matching password field is masked. onclick_hide1 and onclick_hide2 flip these
     * flags.
     */
    private boolean ishide1 = true;
    private boolean ishide2 = true;

    /**
     * False while the SMS countdown runs, which blocks both onclick_getSMS and setCodeData until
     * onFinish resets it.
     */
    private boolean isOnClickSMS = true;
    /**
     * 60000 ms, so the countdown lasts 60 seconds and ticks every 1000 ms.
     */
    private long showTime = 1000*60;
    private CountDownTimer countDownTimer;

    /**
     * Agreement checkbox state, checked at start; it is required both by isShowOnClick and by
     * onclick_register.
     */
    private boolean isTrue = true;
    /**
     * Each flag is written by one field's input filter and read by isShowOnClick.
     */
    private boolean isPhone = false;
    private boolean isPromt = false;
    private boolean isPassWord = false;
    private boolean isPassWord2 = false;
    private boolean isCompany = false;
    private boolean isRecommendPhone = false;

    /**
     * Returning "" rejects the edit and returning null keeps it. The length check computes the
     * resulting length as the current length, minus the replaced span, plus the inserted span.
     * With 10 digits present, typing one more gives 10 - 0 + 1 = 11 and is kept; a twelfth gives
     * 12 > 11 and is rejected.
     */
    private InputFilter[] inputPhoneFilter = new InputFilter[] {(source, start, end, dest, dstart, dend) -> {
        if(!TextUtils.isEmpty(source)){
            if(dest.length() - (dend - dstart) + (end - start) > 11) {
                return "";
            }
        }

        // Any non-digit input is rejected, and the phone flag is cleared with the label greyed
        // out.
        if(!Utils.isNumeric(source.toString())){
            isPhone = false;
            tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
            isShowOnClick();
            return "";
        }

        if(!TextUtils.isEmpty(source)){
            // Only applies when a single character is typed into an empty field: anything other
            // than "1" is dropped, so the number must start with 1.
            if (!source.toString().equals("1") && (dest.toString()).length() == 0 && source.length() == 1) {
                isPhone = false;
                tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
                isShowOnClick();
                return "";
            }
        }

        //判断手机号码
        if(!TextUtils.isEmpty(source) && (dest.toString()).length() == 10
                && Utils.isMobileNO(dest.toString()+source.toString())){
            // The existing 10 characters are joined with the new one in that order, and the full
            // 11-digit result is checked. The else-if branch checks the inserted text alone, so
            // pasting a whole valid number also turns the label orange and sets the flag.
            isPhone = true;
            tv_getSMS.setTextColor(getResources().getColor(R.color.orange));
        }else if(Utils.isMobileNO(source.toString())){
            //判断黏贴合理性
            isPhone = true;
            tv_getSMS.setTextColor(getResources().getColor(R.color.orange));
        }else{
            isPhone = false;
            tv_getSMS.setTextColor(getResources().getColor(R.color.login_color));
        }
        isShowOnClick();
        // Null accepts the edit unchanged after the flags and button state have been refreshed.
        return null;
    }};

    /**
     * Only tracks whether the resulting code text is non-empty; it places no limit on length or
     * characters.
     */
    private InputFilter[] inputPromtFilter = new InputFilter[] {(source, start, end, dest, dstart, dend) -> {

        //判断验证码
        if(dest.length() - (dend - dstart) + (end - start) == 0){
            isPromt = false;
        }else {
            isPromt = true;
        }

       isShowOnClick();

        return null;
    }};

    private InputFilter[] inputPassWordFilter = new InputFilter[] {(source, start, end, dest, dstart, dend) -> {
        if(!TextUtils.isEmpty(source)){
            // Only the existing length is checked. Typing one character at a time therefore stops
            // at 15 characters (14 present, plus 1), while a paste into text of 14 or fewer
            // characters is accepted whole.
            if((dest.toString()).length() > 14) {
                return "";
            }
        }

        if(dest.length() - (dend - dstart) + (end - start) == 0){
            isPassWord = false;
        }else {
            isPassWord = true;
        }

        isShowOnClick();

        return null;
    }};

    /**
     * Same rule as the password filter, but it drives isPassWord2 for the confirmation field.
     */
    private InputFilter[] inputPasaWord2Filter = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
        if(!TextUtils.isEmpty(source)){
            if((dest.toString()).length() > 14) {
                return "";
            }
        }

        if(dest.length() - (dend - dstart) + (end - start) == 0){
            isPassWord2 = false;
        }else {
            isPassWord2 = true;
        }

        isShowOnClick();

        return null;
    }};

    /**
     * Sets isCompany from whether the resulting company text would be empty.
     */
    private InputFilter[] inputCompanyFilter = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
        if(dest.length() - (dend - dstart) + (end - start) == 0){
            isCompany = false;
        }else {
            isCompany = true;
        }

        isShowOnClick();

        return null;
    }};

    /**
     * Applies the 11-character and digit rules without touching any flag or the finish button,
     * since the referrer phone is optional. The leading-"1" check here has no single-character
     * condition, so a paste into the empty field is rejected unless it is exactly "1".
     */
    private InputFilter[] inpuRecommendPhoneFilter = new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
        if(!TextUtils.isEmpty(source)){
            if(dest.length() - (dend - dstart) + (end - start) > 11) {
                return "";
            }
        }

        if(!Utils.isNumeric(source.toString())){
            return "";
        }

        if(!TextUtils.isEmpty(source)){
            if (!source.toString().equals("1") && (dest.toString()).length() == 0) {
                return "";
            }
        }

        return null;
    }};

    @Override
    protected RegisterPresenter getPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected String showTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must come first because init and initView use the bound views.
        unbinder = ButterKnife.bind(this);
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields, which is why the countdown callbacks check
        // tv_getSMS for null. Cancelling the timer stops ticks after the screen is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    private void initView(){
        // Registers the activity with activityUtil, whose exit is called in setData before
        // IndexActivity opens.
        SampleApplicationLike.activityUtil.addActivity(this);
        tv_title.setText("注册");
        ll_btn_left.setVisibility(View.VISIBLE);
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);

        ll_btn_left.setOnClickListener(view -> finish());
    }

    /**
     * Prefills the phone from the "phone" intent extra. setText runs before setFilters, so the
     * prefilled text does not pass through the filters. isPhone is set here without calling
     * isShowOnClick, so the button state waits for the next edit.
     */
    private void init(){
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                et_phone.setText(phone);
                et_phone.setSelection(et_phone.getText().toString().length());
                if(Utils.isMobileNO(et_phone.getText().toString())){
                    tv_getSMS.setTextColor(getResources().getColor(R.color.orange));
                    isPhone = true;
                }
            }

        et_phone.setFilters(inputPhoneFilter);
        et_code.setFilters(inputPromtFilter);
        et_password.setFilters(inputPassWordFilter);
        et_password_agin.setFilters(inputPasaWord2Filter);
        et_company.setFilters(inputCompanyFilter);
        et_recommTel.setFilters(inpuRecommendPhoneFilter);
    }

    @OnClick(R.id.iv_login_hide)
    public void onclick_hide1(){
        if(ishide1){
            ishide1 = false;
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_show1);
        }else {
            ishide1 = true;
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_hide1);
        }
        // Changing the transformation method moves the cursor, so focus is requested and the
        // selection is put back at the end of the text.
        et_password.requestFocus();
        String pas = et_password.getText().toString();
        if(!TextUtils.isEmpty(pas)){
            et_password.setSelection(pas.length());
        }

    }

    @OnClick(R.id.iv_login_hide2)
    public void onclick_hide2(){
        if(ishide2){
            ishide2 = false;
            et_password_agin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide2.setBackgroundResource(R.drawable.login_show1);
        }else {
            ishide2 = true;
            et_password_agin.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide2.setBackgroundResource(R.drawable.login_hide1);
        }
        et_password_agin.requestFocus();
        String pas = et_password_agin.getText().toString();
        if(!TextUtils.isEmpty(pas)){
            et_password_agin.setSelection(pas.length());
        }
    }

    @OnClick(R.id.tv_getSMS)
    public void onclick_getSMS(){
        // Returns silently while the number is not yet valid or the countdown is running. The
        // checks below re-validate the field text before the presenter request.
        if(!isPhone || !isOnClickSMS){
            return;
        }
        String phone = et_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            toast("手机号码不能为空");
            return;
        }
        if(!Utils.isMobileNO(et_phone.getText().toString())){
            toast("请输入正确的手机号码");
            return;
        }else {
            RegisterSMSRequest request = new RegisterSMSRequest(phone);
            presenter.loadCode(request);
        }
    }

    /**
     * Validates in a fixed order and shows a toast for the first failure only. The recommender
     * phone may be empty, and both password copies are sent in the request.
     */
    @OnClick(R.id.btn_finish)
    public void onclick_register(){
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String password = et_password.getText().toString();
        String password_agin = et_password_agin.getText().toString();
        String company = et_company.getText().toString();
        String recommPhone = et_recommTel.getText().toString();

        if(TextUtils.isEmpty(phone)){
            toast("手机号码不能为空");
            return;
        }
        if(!Utils.isMobileNO(et_phone.getText().toString())){
            toast("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            toast("验证码不能为空");
            return;
        }
        if(TextUtils.isEmpty(password)){
            toast("密码不能为空");
            return;
        }
        if(!password.equals(password_agin)){
            toast("密码与确认密码不一致");
            return;
        }
        if(TextUtils.isEmpty(company)){
            toast("公司名称不能为空");
            return;
        }
        if(!isTrue){
            toast("请同意示例用户协议");
            return;
        }

        RegisterRequest request = new RegisterRequest(phone,code,password,password_agin,recommPhone,company);
        presenter.loadRegister(request);
    }

    //获取验证码成功回调
    public void setCodeData(){
        // Ignored while a countdown is already running, so a repeated callback cannot start a
        // second overlapping timer.
        if(!isOnClickSMS){
            return;
        }
        isCountDownTimer();
    }

    //注册成功回调
    public void setRegisterData(){
        toast("注册成功");
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        PasswordLoginRequest request = new PasswordLoginRequest();
        request.setUsername(phone);
        request.setPassword(password);
        presenter.loadLogin(request);
    }

    public void setData(Object data) {
       // The cast throws ClassCastException if data is not a LoginResponse.
       LoginResponse response = (LoginResponse) data;
        SharedPreferencesUtil.savaSP(this,"token", response.getToken());
        SharedPreferencesUtil.savaSP(this,"loginName", et_phone.getText().toString());
        SharedPreferencesUtil.savaSP(this,"name",response.getUser().getUsername());
        SharedPreferencesUtil.savaSP(this,"phoneNumber",response.getUser().getPhone());
        SharedPreferencesUtil.savaSP(this,"sysCode",response.getUser().getSyscode());
        SharedPreferencesUtil.savaSP(this, "account",response.getUser().getAccount());
        SharedPreferencesUtil.savaSP(this, "userId",response.getUser().getUserId());
        SharedPreferencesUtil.savaSP(this, "organizationId",response.getUser().getOrganizationId());
        SharedPreferencesUtil.savaSP(this, "orgId",response.getUser().getOrgId());
        SharedPreferencesUtil.savaSP(this, "companyPid",response.getUser().getCompanyPid());
        SharedPreferencesUtil.savaSP(this, "systemdef", response.getUser().getSystemdef());
        SharedPreferencesUtil.savaSP(this, "mobileStatus", response.getUser().getMobileStatus());
        SharedPreferencesUtil.savaSP(this, "sex",response.getUser().getSex());
        SharedPreferencesUtil.savaSP(this, "age", response.getUser().getAge());
        SharedPreferencesUtil.savaSP(this, "status", response.getUser().getStatus());
        SharedPreferencesUtil.savaSP(this, "companyId", response.getUser().getCompanyId());
        SharedPreferencesUtil.savaSP_int(this, "userType", response.getUser().getUserType());
        SharedPreferencesUtil.savaSP(this, "memberType", response.getMemberType());

        // The two boolean statuses are stored as strings: "1" for true and "2" for false.
        if(response.isPhoneStatus()){
            SharedPreferencesUtil.savaSP(this, "phoneStatus", "1");
        }else {
            SharedPreferencesUtil.savaSP(this, "phoneStatus", "2");
        }

        if(response.isUserInfoStatus()){
            SharedPreferencesUtil.savaSP(this, "userInfoStatus", "1");
        }else {
            SharedPreferencesUtil.savaSP(this, "userInfoStatus", "2");
        }

        toast("登录成功");
        // Any member type other than "008" overwrites the stored userInfoStatus with "1". A null
        // member type throws NullPointerException here.
        if (!response.getMemberType().equals("008")) {
            SharedPreferencesUtil.savaSP(this,"userInfoStatus", "1");
        }
        SampleApplicationLike.activityUtil.exit();
        intent(IndexActivity.class);
    }

    //服务协议
    @OnClick(R.id.tv_agreement)
    public void onclick_agreement(){
        intent(AgreementActivity.class);
    }

    private void isCountDownTimer(){
        isOnClickSMS = false;
        // onTick shows whole seconds by integer division: 59999 ms left gives 59 and shows "59s".
        // onFinish re-enables the SMS request and changes the label to the retry text.
        countDownTimer = new CountDownTimer(showTime,1000) {
            @Override
            public void onTick(long l) {
                String seconds = String.valueOf(l / 1000);
                if(!TextUtils.isEmpty(seconds)){
                    if(tv_getSMS != null){
                        tv_getSMS.setText(seconds+"s");
                    }
                }
            }

            @Override
            public void onFinish() {
                isOnClickSMS = true;
                if(tv_getSMS != null){
                    tv_getSMS.setText("重新获取");
                }

            }
        }.start();
    }

    //勾选
    @OnClick(R.id.cb_agreement)
    public void onClick_agreement(){
        // Toggles the agreement flag and its image, then rechecks the button, since isTrue is one
        // of the conditions in isShowOnClick.
        if (isTrue){
            isTrue = false;
            cb_agreement.setBackgroundResource(R.drawable.register_w);
        }else {
            isTrue = true;
            cb_agreement.setBackgroundResource(R.drawable.register_g);
        }
        isShowOnClick();
    }

    /**
     * The button is enabled only when the code, phone, both password, agreement and company flags
     * are all true; otherwise it is disabled with the dimmed background. The referrer field never
     * affects this.
     */
    private void isShowOnClick(){
        if(isPromt && isPhone && isPassWord && isPassWord2 && isTrue && isCompany){
            btn_finish.setEnabled(true);
            btn_finish.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        }else {
            btn_finish.setEnabled(false);
            btn_finish.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
    }
}
