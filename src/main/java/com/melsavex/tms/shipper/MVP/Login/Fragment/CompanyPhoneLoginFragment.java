/*
 * Shows the phone-and-SMS-code login form, checks its input and hands requests to other components
 * by posting on the default EventBus instead of calling them. The get-code and login taps validate
 * the fields, then post a LoginEvent that carries a request. A VSuccessEvent of type 1 coming back
 * starts a 60-second countdown that blocks new code requests. onViewCreated registers with the
 * bus, and onDestroyView unregisters, unbinds the views and cancels the countdown. The
 * isOnClickSMS flag is the state shared by the click handler, the event handler and the timer.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtevia.Util.Utils;
import com.evtevia.View.CustomAlertDialogCreater;
import com.melsavex.tms.shipper.BaseClass.BaseFragment;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.LoginEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.UserLoginVEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Event.VSuccessEvent;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVRequest;
import com.melsavex.tms.shipper.MVP.Login.Model.Request.LoginVidentifyRequest;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.Util;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyPhoneLoginFragment extends BaseFragment {
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ll_login)
    AutoLinearLayout ll_login;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.companyphonelogin, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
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
        // Unregistering stops VSuccessEvent from reaching this fragment once its views are gone,
        // and it pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        // Cancelling the timer and reopening the gate lets a recreated view request a code at
        // once, instead of waiting for a countdown nobody can see.
        if (null != countDownTimer) countDownTimer.cancel();
        isOnClickSMS = true;
    }

    private void initView() {
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_companylogin_p)
    public void onclick_tv_companylogin_p() {
        // Posts the values 2 and false without checking any input. Subscribers elsewhere decide
        // what they mean.
        EventBus.getDefault().post(new UserLoginVEvent(2, false));
    }

    @OnClick(R.id.tv_not_v)
    public void onclick_tv_not_v() {
        showDialog("请联系管理员修改 021-55550100", 0);
    }


    private void showDialog(String message, int index) {
        CustomAlertDialogCreater builder = CustomAlertDialogCreater.build(getContext());
        builder.setMessage(message);
        builder.setLeftButton("确定");
        builder.setRightButton("取消");
        // The positive listener dismisses the dialog and then dials through call. The negative
        // listener only dismisses it.
        builder.setOnPositiveListener(dialog -> {
            call(dialog);
        });
        builder.setOnNegativeListener(dialog -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    private void call(Dialog dialog) {
        dialog.dismiss();
        Util.Call(getContext(), "021-55550100");
    }

    /**
     * Delivered on the main thread so the countdown can create its timer and update tv_get_code.
     * Types other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void company_v_success(VSuccessEvent event) {
        switch (event.getType()) {
            case 1://发送验证码
                // If a countdown is already running, a second success event does not start another
                // timer.
                if (!isOnClickSMS) return;
                isCountDownTimer();
                break;
        }
    }

    @OnClick(R.id.tv_get_code)
    public void onclick_tv_get_code() {
        Utils.isHideKeyborad(getContext(), ll_login);
        // The keyboard is hidden before the gate check, so a tap during the countdown only closes
        // the keyboard.
        if (!isOnClickSMS) return;
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            toast("手机号码不能为空");
            return;
        }

        if (!Utils.isMobileNO(et_phone.getText().toString())) {
            toast("请输入正确的手机号码");
            return;
        }
        // Only the phone number is sent, with type 11. The countdown starts when the matching
        // VSuccessEvent arrives, not here, so the gate stays open until then.
        LoginVidentifyRequest loginidentifyRequest = new LoginVidentifyRequest(et_phone.getText().toString());
        EventBus.getDefault().post(new LoginEvent(loginidentifyRequest, 11));
    }

    @OnClick(R.id.btn_pwd_login)
    public void onclick_btn_pwd_login() {
        Utils.isHideKeyborad(getContext(), ll_login);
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
        // The code is checked only for being non-empty. Its format is left to whoever handles the
        // type 3 request.
        LoginVRequest loginVRequest = new LoginVRequest(phone, code);
        EventBus.getDefault().post(new LoginEvent(loginVRequest, 3));
    }

    private CountDownTimer countDownTimer;
    /**
     * True while a new code may be requested. It is set false when the countdown starts, and true
     * again when it finishes or the view is destroyed.
     */
    private boolean isOnClickSMS = true;
    private long showTime = 1000 * 60;

    private void isCountDownTimer() {
        isOnClickSMS = false;
        // Ticks every 1000 ms for 60000 ms. Integer division truncates, so a tick at 59400 ms left
        // shows "59s".
        countDownTimer = new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String str = String.valueOf(millisUntilFinished / 1000);
                // tv_get_code becomes null after unbind, and the check keeps a late tick from
                // dereferencing it.
                if (!TextUtils.isEmpty(str) && tv_get_code != null) {
                    tv_get_code.setText(str + "s");
                }
            }

            @Override
            public void onFinish() {
                // Reopens the gate before restoring the label, so the next get-code tap is
                // accepted.
                isOnClickSMS = true;
                if (tv_get_code != null) tv_get_code.setText("重新获取");
            }
        }.start();
    }
}
