/*
 * Connects a ReceiveDeliverAddActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and wires the area row and save button to onclick_chooseArea
 * and onclick_save. unbind reverses this by nulling the fields and detaching both click listeners,
 * and it may run only once.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ReceiveDeliverAddActivity_ViewBinding<T extends ReceiveDeliverAddActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the area row's click listener.
   */
  private View view2131690265;

  /**
   * Kept so unbind can remove the save button's click listener.
   */
  private View view2131690268;

  @UiThread
  public ReceiveDeliverAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is absent from source, so the layout must contain every
    // one of these views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
    target.et_edit_area = Utils.findRequiredViewAsType(source, R.id.et_edit_area, "field 'et_edit_area'", TextView.class);
    target.et_edit_name = Utils.findRequiredViewAsType(source, R.id.et_edit_name, "field 'et_edit_name'", EditText.class);
    target.et_edit_phone = Utils.findRequiredViewAsType(source, R.id.et_edit_phone, "field 'et_edit_phone'", EditText.class);
    target.et_edit_mobile = Utils.findRequiredViewAsType(source, R.id.et_edit_mobile, "field 'et_edit_mobile'", EditText.class);
    target.et_edit_address = Utils.findRequiredViewAsType(source, R.id.et_edit_address, "field 'et_edit_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_area, "method 'onclick_chooseArea'");
    view2131690265 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, which helps keep a double
    // tap on save from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_chooseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onclick_save'");
    view2131690268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here; the activity's onDestroy calls it once through the Unbinder
    // that init stored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.bg = null;
    target.rl_windows = null;
    target.et_edit_area = null;
    target.et_edit_name = null;
    target.et_edit_phone = null;
    target.et_edit_mobile = null;
    target.et_edit_address = null;

    // Listeners are cleared before the view references are dropped, so these views no longer call
    // into the activity.
    view2131690265.setOnClickListener(null);
    view2131690265 = null;
    view2131690268.setOnClickListener(null);
    view2131690268 = null;

    this.target = null;
  }
}
