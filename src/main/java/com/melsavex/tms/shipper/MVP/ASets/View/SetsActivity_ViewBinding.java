/*
 * Connects SetsActivity to its layout. The constructor looks up each EditText and the two buttons
 * by id and stores them in the activity's fields, then attaches debounced click listeners that
 * call the matching activity methods. Every clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind clears every field the constructor set and may run only
 * once.
 */
package com.melsavex.tms.shipper.MVP.ASets.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

/**
 *  设置
 */

public class SetsActivity_ViewBinding<T extends SetsActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are retained so unbind can remove their listeners; each field pairs with one
   * id looked up in the constructor.
   */
  private View view2131690299;

  private View view2131690298;

  private View view2131690289;

  private View view2131690290;

  private View view2131690291;

  private View view2131690292;

  /**
   * Runs on the UI thread, and each findRequired call throws an exception naming the field or
   * method if source lacks that id.
   */
  @UiThread
  public SetsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_ip = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'et_ip'", EditText.class);
    target.et_ip2 = Utils.findRequiredViewAsType(source, R.id.et_ip2, "field 'et_ip2'", EditText.class);
    target.et_ip3 = Utils.findRequiredViewAsType(source, R.id.et_ip3, "field 'et_ip3'", EditText.class);
    target.et_ip4 = Utils.findRequiredViewAsType(source, R.id.et_ip4, "field 'et_ip4'", EditText.class);
    target.et_ip5 = Utils.findRequiredViewAsType(source, R.id.et_ip5, "field 'et_ip5'", EditText.class);
      // btn_b is both a field and a click target, so it is found as a plain View, cast to Button
      // for the field, and then given its listener.
      view = Utils.findRequiredView(source, R.id.btn_b, "field 'btn_b' and method 'btn_b'");
    target.btn_b = Utils.castView(view, R.id.btn_b, "field 'btn_b'", Button.class);
    view2131690291 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_b();
        }
    });
      view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'btn_clear'");
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", Button.class);
    view2131690299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_clear();
        }
    });
    // These buttons back only methods, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'btn_go'");
    view2131690298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_go();
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "method 'btn_test'");
    view2131690289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_test();
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_produce, "method 'btn_btn_produce'");
    view2131690290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_btn_produce();
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "method 'btn_default'");
    view2131690292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_default();
        }
    });
  }

  /**
   * SetsActivity calls this from onDestroy through the Unbinder it keeps from ButterKnife.bind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_ip = null;
    target.et_ip2 = null;
    target.et_ip3 = null;
    target.et_ip4 = null;
    target.et_ip5 = null;
    target.btn_b = null;
    target.btn_clear = null;

    // Removing each listener drops the anonymous listener's reference to target.
    view2131690291.setOnClickListener(null);
    view2131690291 = null;
    view2131690299.setOnClickListener(null);
    view2131690299 = null;
    view2131690298.setOnClickListener(null);
    view2131690298 = null;
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
    view2131690290.setOnClickListener(null);
    view2131690290 = null;
    view2131690292.setOnClickListener(null);
    view2131690292 = null;

    // Cleared last, so the guard above trips only once every field has been released.
    this.target = null;
  }
}
