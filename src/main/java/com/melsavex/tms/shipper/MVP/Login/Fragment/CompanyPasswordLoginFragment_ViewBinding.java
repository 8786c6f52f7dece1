/*
 * Binds views from an inflated login layout to the fields of a CompanyPasswordLoginFragment, sends
 * their clicks to its handler methods, and undoes both in unbind. The constructor looks up each
 * required view in source and casts the ones the fragment keeps as fields. It wraps every click
 * handler in a DebouncingOnClickListener. Each view that got a listener is also kept in a private
 * field, so unbind can detach it after the fragment's references are cleared. The constructor runs
 * first on the UI thread, and unbind may run only once after it.
 */
package com.melsavex.tms.shipper.MVP.Login.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CompanyPasswordLoginFragment_ViewBinding<T extends CompanyPasswordLoginFragment> implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These private view fields hold only views that got a click listener, including views the
   * fragment never stores, so unbind can still reach them.
   */
  private View view2131689760;

  private View view2131689759;

  private View view2131689766;

  private View view2131689765;

  private View view2131689762;

  private View view2131689763;

  @UiThread
  public CompanyPasswordLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source instead of returning null. The
    // description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'iv_login_hide' and method 'onclick_hide'");
    target.iv_login_hide = Utils.castView(view, R.id.iv_login_hide, "field 'iv_login_hide'", ImageView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_hide();
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_syscode = Utils.findRequiredViewAsType(source, R.id.et_syscode, "field 'et_syscode'", EditText.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pwd_login, "field 'btn_pwd_login' and method 'onclick_btn_pwd_login'");
    target.btn_pwd_login = Utils.castView(view, R.id.btn_pwd_login, "field 'btn_pwd_login'", Button.class);
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_btn_pwd_login();
      }
    });
    // cb_agreement is bound only as a field, so no listener is attached to it here.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", ImageView.class);
    // Views bound only for a click are never assigned to the fragment, so the private field is
    // their only reference.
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
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onclick_tv_forget_pwd'");
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_forget_pwd();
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

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing stops a second call from dereferencing the
    // view fields that are already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_login_hide = null;
    target.et_login_password = null;
    target.et_account = null;
    target.et_syscode = null;
    target.ll_login = null;
    target.btn_pwd_login = null;
    target.cb_agreement = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;

    this.target = null;
  }
}
