/*
 * Butter Knife view binding for AboutUsActivity. The constructor finds the title, back button and
 * zoom scroll view inside source and writes them into the activity's package-visible fields;
 * unbind nulls those fields and the stored target so the views can be released.
 */
package com.melsavex.tms.shipper.MVP.AboutUs.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", PullToZoomScrollViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.scroll_view = null;

    this.target = null;
  }
}
