/*
 * Binds the phone-login layout's views to a CompanyPhoneLoginFragment and sends four view clicks
 * to its handlers through DebouncingOnClickListener, which drops rapid repeat taps. The
 * constructor finds each required view in source, assigns the ones the fragment keeps as fields,
 * and stores every clicked view privately. unbind later nulls the fragment fields, detaches each
 * listener and clears target, and a second unbind throws.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CompanyPhoneLoginFragment_ViewBinding<T extends CompanyPhoneLoginFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These fields keep the clicked views reachable so unbind can remove their listeners.
   */
  private View view2131689769;

  private View view2131689770;

  private View view2131689771;

  private View view2131689760;

  @UiThread
  public CompanyPhoneLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description instead of returning
    // null.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick_tv_get_code'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131689769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_get_code();
      }
    });
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", AutoLinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_companylogin_p, "method 'onclick_tv_companylogin_p'");
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_companylogin_p();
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
    // btn_pwd_login is bound here only for its click, so the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "method 'onclick_btn_pwd_login'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_btn_pwd_login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing on a second call stops the listener removals below from dereferencing fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_get_code = null;
    target.ll_login = null;
    target.et_phone = null;
    target.et_code = null;

    // Clearing the listeners drops the views' references to the captured target.
    view2131689769.setOnClickListener(null);
    view2131689769 = null;
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    this.target = null;
  }
}
