/*
 * Ties the activity's pager field to the pager view found in source at construction and drops it
 * in unbind; target is the only state and shows whether the bindings are live.
 */
package com.melsavex.tms.shipper.MVP.LookBigPic.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

/**
 * Fills the picture pager by id; a missing id or another view type throws.
 */
public class LookBigPicActivity_ViewBinding<T extends LookBigPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LookBigPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;

    // Nulling target is what lets a second unbind detect the cleared state and throw instead of
    // clearing again.
    this.target = null;
  }
}
