package com.melsavex.tms.shipper.MVP.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.MyView.NoScrollViewPager;
import com.melsavex.tms.shipper.R;

/**
 * Fills the view pager and the bottom tab bar by id. findRequiredViewAsType throws if an id is absent
 * or has another view type.
 */
public class IndexActivity_ViewBinding<T extends IndexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}
