/*
 * Binds MyOrderSpecialLineActivity to its layout. The constructor looks up views in source by id,
 * stores thirteen of them in the target's fields, and attaches click listeners to seven views that
 * call target methods. Each clicked view is kept so unbind can detach its listener. unbind clears
 * the fields, listeners and stored views, then drops target, so a second call throws.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyOrderSpecialLineActivity_ViewBinding<T extends MyOrderSpecialLineActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these seven fields holds one view whose click listener was set in the constructor,
   * kept only so unbind can remove that listener.
   */
  private View view2131690250;

  private View view2131690243;

  private View view2131690246;

  private View view2131690252;

  private View view2131690256;

  private View view2131690254;

  private View view2131690257;

  @UiThread
  public MyOrderSpecialLineActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_pub_start = Utils.findRequiredViewAsType(source, R.id.tv_pub_start, "field 'tv_pub_start'", TextView.class);
    target.tv_pub_end = Utils.findRequiredViewAsType(source, R.id.tv_pub_end, "field 'tv_pub_end'", TextView.class);
    target.et_pub_startaddress = Utils.findRequiredViewAsType(source, R.id.et_pub_startaddress, "field 'et_pub_startaddress'", TextView.class);
    target.et_pub_endaddress = Utils.findRequiredViewAsType(source, R.id.et_pub_endaddress, "field 'et_pub_endaddress'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_addview = Utils.findRequiredViewAsType(source, R.id.ll_addview, "field 'll_addview'", LinearLayout.class);
    // bg is looked up without a type check, so any View subclass is accepted.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
    target.tv_pub_other = Utils.findRequiredViewAsType(source, R.id.tv_pub_other, "field 'tv_pub_other'", TextView.class);
    target.et_pub_payway = Utils.findRequiredViewAsType(source, R.id.et_pub_payway, "field 'et_pub_payway'", TextView.class);
    target.tv_pub_otherfee = Utils.findRequiredViewAsType(source, R.id.tv_pub_otherfee, "field 'tv_pub_otherfee'", TextView.class);
    // tv_onclick is both a bound field and a click source: the found view is cast for the field
    // and also kept in view2131690250 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_onclick, "field 'tv_onclick' and method 'addViewOnclick'");
    target.tv_onclick = Utils.castView(view, R.id.tv_onclick, "field 'tv_onclick'", TextView.class);
    view2131690250 = view;
    // The debouncing listener drops clicks that follow too closely on one still being handled, so
    // a quick double tap runs addViewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addViewOnclick();
      }
    });
    // From here on the views are bound only for clicks, and the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_pub_start, "method 'btnPubStart'");
    view2131690243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPubStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub_end, "method 'btnPubEnd'");
    view2131690246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPubEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub_otherfee, "method 'otherMoney'");
    view2131690252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.otherMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub_other, "method 'pubOther'");
    view2131690256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pubOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub_payway, "method 'pubPayWay'");
    view2131690254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pubPayWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pub, "method 'btnPub'");
    view2131690257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPub();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every stored view reference is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pub_start = null;
    target.tv_pub_end = null;
    target.et_pub_startaddress = null;
    target.et_pub_endaddress = null;
    target.ll_btn_left = null;
    target.tv_title = null;
    target.ll_addview = null;
    target.bg = null;
    target.rl_windows = null;
    target.tv_pub_other = null;
    target.et_pub_payway = null;
    target.tv_pub_otherfee = null;
    target.tv_onclick = null;

    // Removing the listener before dropping the reference leaves the view with no path back to
    // target through the anonymous listener.
    view2131690250.setOnClickListener(null);
    view2131690250 = null;
    view2131690243.setOnClickListener(null);
    view2131690243 = null;
    view2131690246.setOnClickListener(null);
    view2131690246 = null;
    view2131690252.setOnClickListener(null);
    view2131690252 = null;
    view2131690256.setOnClickListener(null);
    view2131690256 = null;
    view2131690254.setOnClickListener(null);
    view2131690254 = null;
    view2131690257.setOnClickListener(null);
    view2131690257 = null;

    this.target = null;
  }
}
