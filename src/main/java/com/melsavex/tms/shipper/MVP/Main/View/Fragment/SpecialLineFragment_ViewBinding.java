/*
 * ButterKnife binding for SpecialLineFragment: the constructor assigns tabLayout and viewPager on
 * the target, and unbind sets both back to null and drops the target.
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

/**
 * Fills the tab bar and the view pager of the special-line page by id.
 */
public class SpecialLineFragment_ViewBinding<T extends SpecialLineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialLineFragment_ViewBinding(T target, View source) {
    this.target = target;

    // An id missing from the layout, or a view of another type, throws here while the fragment is
    // being bound.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_specialline, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_specialline, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at its end, so a second call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
