/*
 * Login form for a system code, an account and a password. Each field has an InputFilter that
 * records whether the field is non-empty and enables the login button only when all three are
 * filled. Whenever the page becomes visible, the saved system code and account are filled back in.
 * Tapping login re-checks the fields and the agreement checkbox, then posts a LoginEvent on
 * EventBus carrying the request. Other clickable text opens the terms, privacy and
 * forgotten-password screens.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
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
import com.melsavex.tms.shipper.MVP.Login.Model.Event.LoginEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class CompanyPasswordLoginFragment extends BaseFragment{

    private Unbinder unbinder;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.et_syscode)
    EditText et_syscode;
    @BindView(R.id.btn_pwd_login)
    Button btn_pwd_login;
    @BindView(R.id.ll_login)
    AutoLinearLayout ll_login;
    @BindView(R.id.cb_agreement)
    ImageView cb_agreement;
    @BindView(R.id.iv_login_hide)
    ImageView iv_login_hide;
    /**
     * Toggled only by the agreement row. Login is refused while this is false.
     */
    private boolean isTrue=false;//判断是否同意service协议
    /**
     * True while the password is masked. It starts true, matching the initial masked state.
     */
    private boolean isHide=true;
    private boolean jigou=false;//判断机构
    private boolean isPhone=false;//判断账号是否输入
    private boolean isPromt=false;//判断密码是否输入
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.companypasswordlogin,container,false);
        unbinder=ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Calls setUserVisibleHint again now that the views are bound. A hint delivered before
        // onCreateView skipped the prefill, because et_syscode was still null then.
        setUserVisibleHint(getUserVisibleHint());
    }

    private void initView(){
        et_syscode.setFilters(inputJigouFilter);
        et_account.setFilters(inputPhoneFilter);
        et_login_password.setFilters(inputPromtFilter);
    }

    /**
     * Filters run before every edit, including setText. An edit that leaves the field empty counts
     * as the field becoming empty, and any other edit counts as filled. Returning null keeps the
     * edit unchanged.
     */
    private InputFilter[] inputJigouFilter=new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
               // Computes the field length after the edit. For example, if dest is "ab" and one
               // character is deleted, then 2 - 1 + 0 = 1, so the field counts as filled. Deleting
               // both characters gives 2 - 2 + 0 = 0, so it counts as empty.
               if (dest.length() - (dend - dstart) + (end - start) == 0) {
                   jigou=false;
               }else{
                   jigou=true;
               }
                    // The button depends only on the three non-empty flags. The agreement is
                    // checked separately when the button is tapped.
                    if(isPromt&&isPhone&&jigou){
                        btn_pwd_login.setEnabled(true);
                        btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                    }else{
                        btn_pwd_login.setEnabled(false);
                        btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                    }
                return null;
            }
    };
    private InputFilter[] inputPhoneFilter=new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                if (dest.length() - (dend - dstart) + (end - start) == 0) {
                    isPhone=false;
                }else{
                    isPhone=true;
                }
                    if(isPromt&&isPhone&&jigou){
                        btn_pwd_login.setEnabled(true);
                        btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                    }else{
                        btn_pwd_login.setEnabled(false);
                        btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                    }
                return null;
            }
    };
    private InputFilter[] inputPromtFilter=new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
                // Once the password already holds more than 14 characters, any non-empty insertion
                // is dropped by returning "". Typing one character at a time therefore stops at
                // 15, and the flags are left unchanged. Deletions pass through, because their
                // source is empty.
                if (!TextUtils.isEmpty(source)&&dest.toString().length()>14) {
                    return "";
                }

                if (dest.length() - (dend - dstart) + (end - start) == 0) {
                    isPromt=false;
                }else{
                    isPromt=true;
                }
                    if(isPromt&&isPhone&&jigou){
                        btn_pwd_login.setEnabled(true);
                        btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
                    }else{
                        btn_pwd_login.setEnabled(false);
                        btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
                    }
                return null;
            }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the saved system code and account are filled in. The
        // views must already be bound at this point; otherwise onViewCreated fills them in.
        if (getUserVisibleHint() && et_syscode != null){
            // Reads the values saved under these keys. If a value is empty, its field keeps
            // whatever it already shows.
            String syscode=SharedPreferencesUtil.getSP(getContext(),"loginsyscode");
            String account=SharedPreferencesUtil.getSP(getContext(),"loginCount");
            if(!TextUtils.isEmpty(syscode)){
                et_syscode.setText(syscode);
                et_syscode.setSelection(syscode.length());
                jigou=true;
            }
            if(!TextUtils.isEmpty(account)){
                et_account.setText(account);
                et_account.setSelection(account.length());
                isPhone=true;
            }
        }
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.tv_agreement)
    public void onclick_tv_agreement(){
        intent(TermsActivity.class);
    }
    /**
     * 隐私政策
     */
    @OnClick(R.id.tv_service_policy)
    public void onclick_tv_service_policy(){
        intent(PrivacyPolicyActivity.class);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget_pwd)
    public void onclick_tv_forget_pwd(){
        intent(ForgetPasswordActivity.class);
    }

    /**
     * 切换密码的显示与隐藏
     */
    @OnClick(R.id.iv_login_hide)
    public void onclick_hide(){
        // Switches between plain and masked display and swaps the eye icon to match.
        if(isHide){
            isHide=false;
            et_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_show1);
        }else{
            isHide=true;
            et_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide.setBackgroundResource(R.drawable.login_hide1);
        }
        // Changing the transformation method can move the cursor, so focus is requested and the
        // cursor is moved back to the end of any existing text.
        et_login_password.requestFocus();
        String pwd=et_login_password.getText().toString();
        if(!TextUtils.isEmpty(pwd)){
            et_login_password.setSelection(pwd.length());
        }
    }

    @OnClick(R.id.btn_pwd_login)
    public  void onclick_btn_pwd_login(){
        // Hides the soft keyboard before validating.
        Utils.isHideKeyborad(getContext(),ll_login);

        String userName=et_account.getText().toString();
        String passWord=et_login_password.getText().toString();
        String syscode = et_syscode.getText().toString();
        // Checks run in order: system code, account, password, then agreement. Only the first
        // failure shows a toast, and no request is built.
        if (TextUtils.isEmpty(syscode)) {
            toast("机构编码不能为空");
            return;
        }
        if(TextUtils.isEmpty(userName)){
            toast("账号不能为空");
            return;
        }
        if(TextUtils.isEmpty(passWord)){
            toast("密码不能为空");
            return;
        }

        if(!isTrue){
            toast("请勾选，我已阅读并同意《示例用户协议》《隐私政策》!");
            return;
        }
        PasswordLoginRequest request=new PasswordLoginRequest();
        // Spaces are removed from the account and the system code but not from the password, so a
        // password keeps any spaces it contains.
        request.setUsername  (userName.replace(" ", ""));
        request.setPassword  (passWord);
        request.setSysCode   (syscode.replace(" ", ""));
        // Builds and posts the request here but does not perform the login. Whatever subscribes to
        // LoginEvent performs it, and the second argument is passed through unchanged.
        EventBus.getDefault().post(new LoginEvent(request,2));
    }

    @OnClick(R.id.ll_agreement)
    public void onClick_ll_agreement(){
        // Each tap flips the agreement state and its checkbox image, then updates the button.
        if(isTrue){
            isTrue=false;
            cb_agreement.setBackgroundResource(R.drawable.register_w);
        }else{
            isTrue=true;
            cb_agreement.setBackgroundResource(R.drawable.register_g);
        }
        isShowOnClick();
    }
    /**
     * 假如勾选了阅读协议才可以登陆
     */
    private void isShowOnClick(){
        // This sets the button from the agreement flag alone. The next filter run recalculates it
        // from the three field flags instead, but the click handler still validates every field.
        if(isTrue){
            btn_pwd_login.setEnabled(true);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style);
        }else{
            btn_pwd_login.setEnabled(false);
            btn_pwd_login.setBackgroundResource(R.drawable.btn_click_on_blue_style40);
        }
    }
}
