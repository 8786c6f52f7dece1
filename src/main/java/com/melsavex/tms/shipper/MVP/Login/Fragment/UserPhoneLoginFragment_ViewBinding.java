/*
 * Binds the login fragment's fields and click methods to views in its layout. The constructor
 * looks up each required view by id, stores the typed ones in the fragment's fields, and attaches
 * debouncing click listeners that call the matching fragment method. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the fragment's
 * fields, the listeners, and finally the target, and it throws if called again. The fragment's
 * ButterKnife.bind call returns this object as the Unbinder that onDestroyView uses.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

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

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UserPhoneLoginFragment_ViewBinding<T extends UserPhoneLoginFragment> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * These fields hold the clickable views only so unbind can remove their listeners.
     */
    private View view2131689769;
    private View view2131689760;
    private View view2131690376;
    private View view2131690006;
    private View view2131689765;
    private View view2131689766;
    private View view2131689771;
    private View view2131689763;

    @UiThread
    public UserPhoneLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes this description if the layout
        // lacks the id, so a missing view surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick_tv_get_code'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        view2131689769 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap cannot post two code
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_tv_get_code();
            }
        });
        // Views that only need a field and no click handler are found and cast in one step.
        target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", AutoLinearLayout.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'btn_pwd_login' and method 'onclick_btn_pwd_login'");
        target.btn_pwd_login = Utils.castView(view, R.id.btn_pwd_login, "field 'btn_pwd_login'", Button.class);
        view2131689760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_btn_pwd_login();
            }
        });
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", ImageView.class);
        // This view has a click method but no fragment field, so only the listener and the kept
        // reference are set up.
        view = Utils.findRequiredView(source, R.id.tv_userlogin_p, "method 'onclick_tv_userlogin_p'");
        view2131690376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_tv_userlogin_p();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onclick_tv_register'");
        view2131690006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_tv_register();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onclick_tv_agreement'");
        view2131689765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_tv_agreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_policy, "method 'onclick_tv_service_policy'");
        view2131689766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_tv_service_policy();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_v, "method 'onclick_tv_not_v'");
        view2131689771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_tv_not_v();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick_ll_agreement'");
        view2131689763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_ll_agreement();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local and checked first, so a second unbind throws instead of dereferencing
        // null fields.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fragment's fields lets its view guards, such as the timer's null checks, see
        // that the views are gone.
        target.tv_get_code = null;
        target.ll_login = null;
        target.et_phone = null;
        target.et_code = null;
        target.btn_pwd_login = null;
        target.cb_agreement = null;
        // Listeners are removed so the views no longer hold references that call back into the
        // fragment.
        view2131689769.setOnClickListener(null);
        view2131689769 = null;
        view2131689760.setOnClickListener(null);
        view2131689760 = null;
        view2131690376.setOnClickListener(null);
        view2131690376 = null;
        view2131690006.setOnClickListener(null);
        view2131690006 = null;
        view2131689765.setOnClickListener(null);
        view2131689765 = null;
        view2131689766.setOnClickListener(null);
        view2131689766 = null;
        view2131689771.setOnClickListener(null);
        view2131689771 = null;
        view2131689763.setOnClickListener(null);
        view2131689763 = null;
        // Cleared last, so any later unbind call hits the IllegalStateException above.
        this.target = null;
    }
}
