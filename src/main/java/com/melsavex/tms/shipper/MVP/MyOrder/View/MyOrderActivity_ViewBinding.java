/*
 * Looks up the five views of MyOrderActivity by id and assigns them to its @BindView fields when
 * constructed, then clears them on unbind. ButterKnife.bind in initView returns this Unbinder, and
 * onDestroy calls unbind on it. findRequiredViewAsType throws if a view is missing or of another
 * type.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_txt = Utils.findRequiredViewAsType(source, R.id.tv_right_txt, "field 'tv_right_txt'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_title = null;
    target.tv_right_txt = null;
    target.ll_btn_left = null;

    this.target = null;
  }
}
