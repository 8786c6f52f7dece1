/*
 * ButterKnife's binding class for ForgetPasswordActivity: its constructor finds each annotated
 * view inside source, casts it and stores it in the activity's package-visible fields. For the
 * four views that have click handlers, it also installs listeners that forward to the activity's
 * methods, and it keeps those views so unbind can detach them later. unbind then clears every
 * field and listener, and it may run only once.
 */
package com.melsavex.tms.shipper.MVP.ForgetPassword.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the click listeners installed on these views.
     */
    private View hide1View;
    private View hide2View;
    private View smsView;
    private View commitView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'iv_login_hide' and method 'onclick_hide1'");
        target.iv_login_hide = Utils.castView(view, R.id.iv_login_hide, "field 'iv_login_hide'", ImageView.class);
        hide1View = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
        // send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick_hide1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_hide2, "field 'iv_login_hide2' and method 'onclick_hide2'");
        target.iv_login_hide2 = Utils.castView(view, R.id.iv_login_hide2, "field 'iv_login_hide2'", ImageView.class);
        hide2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick_hide2();
            }
        });
        // These views are only bound to fields and get no listener.
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password_agin = Utils.findRequiredViewAsType(source, R.id.et_password_agin, "field 'et_password_agin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getSMS, "field 'tv_getSMS' and method 'onclick_sms'");
        target.tv_getSMS = Utils.castView(view, R.id.tv_getSMS, "field 'tv_getSMS'", TextView.class);
        smsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick_sms();
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onclickCommit'");
        target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclickCommit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after teardown; the null
        // checks in the countdown callbacks depend on this.
        target.iv_login_hide = null;
        target.iv_login_hide2 = null;
        target.et_password = null;
        target.et_password_agin = null;
        target.tv_getSMS = null;
        target.et_phone = null;
        target.et_code = null;
        target.tv_title = null;
        target.ll_btn_left = null;
        target.swipeBackLayout = null;
        target.btn_finish = null;

        // Removing each listener drops the views' references to the activity's click handlers.
        hide1View.setOnClickListener(null);
        hide1View = null;
        hide2View.setOnClickListener(null);
        hide2View = null;
        smsView.setOnClickListener(null);
        smsView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        this.target = null;
    }
}
