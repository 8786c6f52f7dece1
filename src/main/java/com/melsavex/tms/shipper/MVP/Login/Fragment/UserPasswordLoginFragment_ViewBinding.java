/*
 * Connects the fragment's annotated fields and click methods to views in the inflated layout. The
 * constructor finds each required view by id and casts it into its target field. For each
 * clickable view it stores the view and attaches a DebouncingOnClickListener that calls the
 * target's method. unbind reverses this: it nulls the six fields, removes the eight listeners and
 * drops the target, so a second call throws IllegalStateException.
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

public class UserPasswordLoginFragment_ViewBinding<T extends UserPasswordLoginFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each view field below keeps a clickable view only so that unbind can remove its listener
   * later.
   */
  private View view2131689759;

  private View view2131689760;

  private View view2131690375;

  private View view2131690006;

  private View view2131689762;

  private View view2131689765;

  private View view2131689766;

  private View view2131689763;

  @UiThread
  public UserPasswordLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'iv_login_hide' and method 'onclick_hide'");
    target.iv_login_hide = Utils.castView(view, R.id.iv_login_hide, "field 'iv_login_hide'", ImageView.class);
    view2131689759 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_hide();
      }
    });
    // Views with no click method are found and cast in one step and are not kept by the binding.
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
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
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", ImageView.class);
    // Views that only have a click method are never assigned to a field of the target.
    view = Utils.findRequiredView(source, R.id.tv_userlogin_v, "method 'onclick_tv_userlogin_v'");
    view2131690375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_userlogin_v();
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
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onclick_tv_forget_pwd'");
    view2131689762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_forget_pwd();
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
    // A second unbind call fails here, because the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_login_hide = null;
    target.et_login_password = null;
    target.et_account = null;
    target.ll_login = null;
    target.btn_pwd_login = null;
    target.cb_agreement = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // view.
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
    view2131690375.setOnClickListener(null);
    view2131690375 = null;
    view2131690006.setOnClickListener(null);
    view2131690006 = null;
    view2131689762.setOnClickListener(null);
    view2131689762 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689766.setOnClickListener(null);
    view2131689766 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;

    // The target is cleared last, after every field and listener has been released.
    this.target = null;
  }
}
