/*
 * Assigns GoodsSourceFragment's three view fields by id from the inflated layout and nulls them on
 * unbind; a second unbind throws IllegalStateException because the target is cleared the first
 * time.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class GoodsSourceFragment_ViewBinding<T extends GoodsSourceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSourceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has a different class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_goodssource, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_goodssource, "field 'viewPager'", ViewPager.class);
    target.all_windows = Utils.findRequiredViewAsType(source, R.id.all_windows, "field 'all_windows'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.all_windows = null;

    this.target = null;
  }
}
