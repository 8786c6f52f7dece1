/*
 * Binds the fragment's five package-private view fields to views found by id in the inflated
 * layout, and unbind sets those fields and its own target back to null.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class LookCarRightModelFragment_ViewBinding<T extends LookCarRightModelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LookCarRightModelFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type; the quoted field
    // name goes into that message.
    target.btn_sourccegoods_model = Utils.findRequiredViewAsType(source, R.id.btn_sourccegoods_model, "field 'btn_sourccegoods_model'", Button.class);
    target.gv_model_his = Utils.findRequiredViewAsType(source, R.id.gv_model_his, "field 'gv_model_his'", GridView.class);
    target.gv_model_all = Utils.findRequiredViewAsType(source, R.id.gv_model_all, "field 'gv_model_all'", GridView.class);
    target.gv_model_choose = Utils.findRequiredViewAsType(source, R.id.gv_model_choose, "field 'gv_model_choose'", GridView.class);
    target.sourcegoodsmodel_clear = Utils.findRequiredViewAsType(source, R.id.sourcegoodsmodel_clear, "field 'sourcegoodsmodel_clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sourccegoods_model = null;
    target.gv_model_his = null;
    target.gv_model_all = null;
    target.gv_model_choose = null;
    target.sourcegoodsmodel_clear = null;

    this.target = null;
  }
}
