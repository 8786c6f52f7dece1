/*
 * ButterKnife binding for MyOrderSpecialLineOtherActivity. The constructor assigns the ten view
 * fields of the target and attaches a click listener to the confirm button; unbind reverses both
 * and drops the target.
 */
package com.melsavex.tms.shipper.MVP.MyOrderSpecialLineOther.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Fills the title bar and the eight fee fields by id and sends 确定 taps to onclick_ok; a missing
 * id or another view type throws.
 */
public class MyOrderSpecialLineOtherActivity_ViewBinding<T extends MyOrderSpecialLineOtherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the button, which has no field on the
   * activity.
   */
  private View viewOk;

  @UiThread
  public MyOrderSpecialLineOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.et_declare_value = Utils.findRequiredViewAsType(source, R.id.et_declare_value, "field 'et_declare_value'", EditText.class);
    target.et_insurance_fee = Utils.findRequiredViewAsType(source, R.id.et_insurance_fee, "field 'et_insurance_fee'", EditText.class);
    target.et_collection = Utils.findRequiredViewAsType(source, R.id.et_collection, "field 'et_collection'", EditText.class);
    target.et_handling_fee = Utils.findRequiredViewAsType(source, R.id.et_handling_fee, "field 'et_handling_fee'", EditText.class);
    target.et_info_fee = Utils.findRequiredViewAsType(source, R.id.et_info_fee, "field 'et_info_fee'", EditText.class);
    target.et_pickup_fee = Utils.findRequiredViewAsType(source, R.id.et_pickup_fee, "field 'et_pickup_fee'", EditText.class);
    target.et_send_fee = Utils.findRequiredViewAsType(source, R.id.et_send_fee, "field 'et_send_fee'", EditText.class);
    target.et_receipt_fee = Utils.findRequiredViewAsType(source, R.id.et_receipt_fee, "field 'et_receipt_fee'", EditText.class);
    // The text names the method in the exception thrown when the button id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_otherfee_ok, "method 'onclick_ok'");
    viewOk = view;
    // DebouncingOnClickListener ignores further taps until a re-enable it posts to the main thread
    // has run, so a fast double tap normally calls onclick_ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Both the view fields and the target are cleared below, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.et_declare_value = null;
    target.et_insurance_fee = null;
    target.et_collection = null;
    target.et_handling_fee = null;
    target.et_info_fee = null;
    target.et_pickup_fee = null;
    target.et_send_fee = null;
    target.et_receipt_fee = null;

    // Removing the listener releases the anonymous class that holds the final target, so the
    // button no longer refers to the activity.
    viewOk.setOnClickListener(null);
    viewOk = null;

    this.target = null;
  }
}
