/*
 * Wires GoodsSourceAllFragment to its layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields and attaches click listeners that call
 * onclickSourceLeft, ll_goodssourceright and onclickAdd. unbind reverses this by nulling the
 * fields and listeners, and it may run only once. The three View fields keep the clickable views
 * so their listeners can be removed later.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class GoodsSourceAllFragment_ViewBinding<T extends GoodsSourceAllFragment> implements Unbinder {
  protected T target;

  private View view2131689868;

  private View view2131689870;

  private View view2131689872;

  @UiThread
  public GoodsSourceAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView helpers throw if the id is missing or the view has the wrong type,
    // naming the field or method from the quoted text.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_goodssourceall, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_goodssourceleft, "field 'll_goodssourceleft' and method 'onclickSourceLeft'");
    target.ll_goodssourceleft = Utils.castView(view, R.id.ll_goodssourceleft, "field 'll_goodssourceleft'", LinearLayout.class);
    view2131689868 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so rapid
    // taps do not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSourceLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodssourceright, "field 'll_goodssourceright' and method 'll_goodssourceright'");
    target.ll_goodssourceright = Utils.castView(view, R.id.ll_goodssourceright, "field 'll_goodssourceright'", LinearLayout.class);
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_goodssourceright();
      }
    });
    target.tv_goodssourceleft = Utils.findRequiredViewAsType(source, R.id.tv_goodssourceleft, "field 'tv_goodssourceleft'", TextView.class);
    target.tv_goodssourceright = Utils.findRequiredViewAsType(source, R.id.tv_goodssourceright, "field 'tv_goodssourceright'", TextView.class);
    // iv_add has no field in the fragment, so only the view reference for its listener is kept.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onclickAdd'");
    view2131689872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.ll_goodssourceleft = null;
    target.ll_goodssourceright = null;
    target.tv_goodssourceleft = null;
    target.tv_goodssourceright = null;

    // Clearing the listeners stops the views from holding the fragment through the anonymous click
    // classes.
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689872.setOnClickListener(null);
    view2131689872 = null;

    this.target = null;
  }
}
