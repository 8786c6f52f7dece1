/*
 * Wires RegisterActivity to its layout: the constructor looks up each view under source, stores it
 * in the activity's field and attaches click listeners that call the activity's handler methods.
 * Views that carry a listener are also kept in this object's own fields, so unbind can later
 * detach every listener it set. unbind reverses the work, clearing the activity's fields, the
 * listeners and the stored target, and can succeed only once after the constructor has run.
 */
package com.melsavex.tms.shipper.MVP.Register.View;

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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder
{
  /**
   * Activity whose fields are filled here; unbind sets it to null last, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * This field and the five below hold the views that received click listeners, kept only so
   * unbind can remove them; tv_agreement's view is reachable nowhere else.
   */
  private View view2131689865;

  private View view2131689759;

  private View view2131689699;

  private View view2131689702;

  private View view2131689765;

  private View view2131689763;

  /**
   * Must run on the UI thread. Every lookup is required: a view whose id is absent from source
   * makes the ButterKnife lookup throw, and the quoted text names the field or method in that
   * error.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_getSMS needs both a field and a click handler, so the view is found once, cast separately
    // for the field, and the same object then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_getSMS, "field 'tv_getSMS' and method 'onclick_getSMS'");
    target.tv_getSMS = Utils.castView(view, R.id.tv_getSMS, "field 'tv_getSMS'", TextView.class);
    view2131689865 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
    // doClick, so rapid repeat taps are dropped before reaching onclick_getSMS.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_getSMS();
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_password_agin = Utils.findRequiredViewAsType(source, R.id.et_password_agin, "field 'et_password_agin'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_recommTel = Utils.findRequiredViewAsType(source, R.id.et_recommTel, "field 'et_recommTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'iv_login_hide' and method 'onclick_hide1'");
    target.iv_login_hide = Utils.castView(view, R.id.iv_login_hide, "field 'iv_login_hide'", ImageView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_hide1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_hide2, "field 'iv_login_hide2' and method 'onclick_hide2'");
    target.iv_login_hide2 = Utils.castView(view, R.id.iv_login_hide2, "field 'iv_login_hide2'", ImageView.class);
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_hide2();
      }
    });
    // cb_agreement gets only its field here; its click listener is attached further down, so
    // target.cb_agreement and view2131689763 point at the same view.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onclick_register'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_register();
      }
    });
    // Bound for its click only; RegisterActivity has no field for this view. tv_agreement calls
    // onclick_agreement and cb_agreement calls onClick_agreement, two separate methods whose names
    // differ only in case.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onclick_agreement'");
    view2131689765 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agreement, "method 'onClick_agreement'");
    view2131689763 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick_agreement();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one. A second call throws IllegalStateException
   * because target is already null.
   */
  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling every bound field lets the activity drop its view references; tv_agreement has no
    // field, so nothing is cleared for it here.
    target.tv_title = null;
    target.ll_btn_left = null;
    target.swipeBackLayout = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_getSMS = null;
    target.et_password = null;
    target.et_password_agin = null;
    target.et_company = null;
    target.et_recommTel = null;
    target.iv_login_hide = null;
    target.iv_login_hide2 = null;
    target.cb_agreement = null;
    target.btn_finish = null;

    // The anonymous listeners capture target, so removing them from each stored view breaks the
    // link from the view tree back to the activity.
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689765.setOnClickListener(null);
    view2131689765 = null;
    view2131689763.setOnClickListener(null);
    view2131689763 = null;

    this.target = null;
  }
}
