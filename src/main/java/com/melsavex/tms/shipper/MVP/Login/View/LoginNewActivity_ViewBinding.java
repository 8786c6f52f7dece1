/*
 * Connects LoginNewActivity's annotated fields to views in the given layout and wires the
 * tv_right_txt click to onclick_jigou, then undoes all of it in unbind. The constructor must run
 * before any bound field is used, and unbind may run only once per binding.
 */
package com.melsavex.tms.shipper.MVP.Login.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.MyView.NoScrollViewPager;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginNewActivity_ViewBinding<T extends LoginNewActivity> implements Unbinder {
  protected T target;

  private View rightTxtView;

  @UiThread
  public LoginNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.iv_arrow_login = Utils.findRequiredViewAsType(source, R.id.iv_arrow_login, "field 'iv_arrow_login'", ImageView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_txt, "field 'tv_right_txt' and method 'onclick_jigou'");
    target.tv_right_txt = Utils.castView(view, R.id.tv_right_txt, "field 'tv_right_txt'", TextView.class);
    // The view is kept so unbind can remove its listener after the field itself has been cleared.
    rightTxtView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // onclick_jigou once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_jigou();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tv_title = null;
    target.ll_1 = null;
    target.iv_arrow_login = null;
    target.ll_btn_left = null;
    target.ll_windows = null;
    target.tv_right_txt = null;

    rightTxtView.setOnClickListener(null);
    rightTxtView = null;

    this.target = null;
  }
}
