/*
 * Connects RestPasswordActivity to its layout: the constructor finds the three password fields,
 * three eye icons, title bar views and finish button under source, assigns the activity's fields
 * and attaches debounced click listeners that call its handlers. Views with listeners are also
 * kept here so unbind can detach them. unbind clears the activity's fields, those listeners and
 * target, and can succeed only once.
 */
package com.melsavex.tms.shipper.MVP.RestPassword.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RestPasswordActivity_ViewBinding<T extends RestPasswordActivity> implements Unbinder
{
  protected T target;

  /**
   * These four fields hold the views that got click listeners, kept only so unbind can remove
   * them; btn_finish is held only here.
   */
  private View view2131689697;

  private View view2131689699;

  private View view2131689701;

  private View view2131689702;

  /**
   * Must run on the UI thread; each id must exist in source, otherwise the required lookup throws
   * with the quoted text naming the field or method.
   */
  @UiThread
  public RestPasswordActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.et_password_agin = Utils.findRequiredViewAsType(source, R.id.et_password_agin, "field 'et_password_agin'", EditText.class);
    // The handler name onclik_hide1 matches the activity's method exactly; renaming either one
    // breaks this call at compile time.
    view = Utils.findRequiredView(source, R.id.iv_login_hide1, "field 'iv_login_hide1' and method 'onclik_hide1'");
    target.iv_login_hide1 = Utils.castView(view, R.id.iv_login_hide1, "field 'iv_login_hide1'", ImageView.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclik_hide1();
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
    view = Utils.findRequiredView(source, R.id.iv_login_hide3, "field 'iv_login_hide3' and method 'onclick_hide3'");
    target.iv_login_hide3 = Utils.castView(view, R.id.iv_login_hide3, "field 'iv_login_hide3'", ImageView.class);
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_hide3();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    // btn_finish has no field in the activity, so only the view lookup and the onclick_finish
    // listener are set up.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onclick_finish'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onclick_finish();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    target.et_old_password = null;
    target.et_new_password = null;
    target.et_password_agin = null;
    target.iv_login_hide1 = null;
    target.iv_login_hide2 = null;
    target.iv_login_hide3 = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.swipeBackLayout = null;

    // The listeners capture target, so detaching them drops the views' path back to the activity.
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;

    this.target = null;
  }
}
