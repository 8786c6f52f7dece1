/*
 * Screen for resetting a password from an old password, a new one and its repeat. initData
 * registers the activity with activityUtil, binds the views through ButterKnife and sets up the
 * title bar; onDestroy undoes the registration and the binding. Three eye icons each toggle
 * whether one field shows its text, tracked by the ishide flags. The finish button validates the
 * input and hands a RestPasswordRequest to the presenter, which calls setData when a reply arrives
 * to toast and close the screen.
 */
package com.melsavex.tms.shipper.MVP.RestPassword.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.BaseClass.BaseActivity;
import com.melsavex.tms.shipper.MVP.RestPassword.Model.RestPasswordRequest;
import com.melsavex.tms.shipper.MVP.RestPassword.Presenter.RestPasswordPresenter;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.SampleApplicationLike;
import com.zhy.autolayout.AutoLinearLayout;

public class RestPasswordActivity extends BaseActivity<RestPasswordPresenter, RestPasswordActivity>
{
    /**
     * Fields stay package-private so RestPasswordActivity_ViewBinding can assign them directly.
     */
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_password_agin)
    EditText et_password_agin;
    @BindView(R.id.iv_login_hide1)
    ImageView iv_login_hide1;
    @BindView(R.id.iv_login_hide2)
    ImageView iv_login_hide2;
    @BindView(R.id.iv_login_hide3)
    ImageView iv_login_hide3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_btn_left)
    AutoLinearLayout ll_btn_left;
    @BindView(R.id.swipeBackLayout)
    SwipeBackLayout swipeBackLayout;
    private Unbinder unbinder;
    /**
     * true means the matching field is masked; each starts true and is flipped by its icon's click
     * handler, which also swaps the icon.
     */
    private boolean ishide1=true;
    private boolean ishide2=true;
    private boolean ishide3=true;
    @Override
    protected RestPasswordPresenter getPresenter()
    {
        return new RestPasswordPresenter();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected String showTitle()
    {
        return "";
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        SampleApplicationLike.activityUtil.addActivity(this);
        // Binding has to come before initView, which dereferences tv_title, ll_btn_left and
        // swipeBackLayout.
        unbinder = ButterKnife.bind(this);
        initView();
        init();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        SampleApplicationLike.activityUtil.removeActivity(this);
        // unbinder is null if initData never ran, so the check avoids unbinding a binding that was
        // never made.
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }
    private void initView()
    {
        swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        tv_title.setText("重置密码");
        ll_btn_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        ll_btn_left.setVisibility(View.VISIBLE);
    }
    /**
     * Called by RestPasswordPresenter when the reset call delivers a value: shows a "changed
     * successfully" toast and closes the screen.
     */
    public void setData()
    {
        toast("修改成功");
        finish();
    }
    @OnClick(R.id.iv_login_hide1)
    public void onclik_hide1()
    {
        // Example: the first tap sees ishide1 true, shows the old password in plain text and
        // switches to the login_show1 icon; the second tap restores the mask and login_hide1.
        if (ishide1)
        {
            ishide1=false;
            et_old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide1.setBackgroundResource(R.drawable.login_show1);
        } else
            {
            ishide1=true;
            et_old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide1.setBackgroundResource(R.drawable.login_hide1);
        }
    }

    @OnClick(R.id.iv_login_hide2)
    public void onclick_hide2()
    {
        if (ishide2)
        {
            ishide2=false;
            et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide2.setBackgroundResource(R.drawable.login_show1);
        } else
            {
            ishide2=true;
            et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide2.setBackgroundResource(R.drawable.login_hide1);
        }
    }

    @OnClick(R.id.iv_login_hide3)
    public void onclick_hide3()
    {
        if (ishide3)
        {
            ishide3=false;
            et_password_agin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_login_hide3.setBackgroundResource(R.drawable.login_show1);
        } else
            {
            ishide3=true;
            et_password_agin.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_login_hide3.setBackgroundResource(R.drawable.login_hide1);
        }
    }
    @OnClick(R.id.btn_finish)
    public void onclick_finish()
    {
        // Checks run in order and stop at the first failure with a toast: empty old password,
        // empty new password, then mismatch. Old "a", new "b", repeat "c" stops at the mismatch
        // and sends nothing; an empty repeat with a non-empty new password also fails the equals
        // check.
        String old=et_old_password.getText().toString();
        String newPassword=et_new_password.getText().toString();
        String rePassword=et_password_agin.getText().toString();
        if (TextUtils.isEmpty(old))
        {
            toast("原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPassword))
        {
            toast("新密码不能为空");
            return;
        }
        if (!newPassword.equals(rePassword))
        {
            toast("2次密码不一致");
            return;
        }
        // The repeat is sent along even though it already equals newPassword.
        RestPasswordRequest request=new RestPasswordRequest(old,newPassword,rePassword);
        presenter.load(request);
    }

    private void init()
    {

    }
}
