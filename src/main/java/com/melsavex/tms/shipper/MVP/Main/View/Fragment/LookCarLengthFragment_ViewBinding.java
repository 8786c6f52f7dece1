/*
 * Fills the fragment's five view fields by looking up their ids in the inflated layout, failing if
 * any is missing or has the wrong type. unbind nulls those fields and the target, so the views can
 * be released; a second unbind call throws.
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

public class LookCarLengthFragment_ViewBinding<T extends LookCarLengthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LookCarLengthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field so that a failure message can say which binding broke.
    target.btn_sourccegoods_length = Utils.findRequiredViewAsType(source, R.id.btn_sourccegoods_length, "field 'btn_sourccegoods_length'", Button.class);
    target.gv_length_his = Utils.findRequiredViewAsType(source, R.id.gv_length_his, "field 'gv_length_his'", GridView.class);
    target.gv_length_all = Utils.findRequiredViewAsType(source, R.id.gv_length_all, "field 'gv_length_all'", GridView.class);
    target.gv_length_choose = Utils.findRequiredViewAsType(source, R.id.gv_length_choose, "field 'gv_length_choose'", GridView.class);
    target.sourcegoodslength_clear = Utils.findRequiredViewAsType(source, R.id.sourcegoodslength_clear, "field 'sourcegoodslength_clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sourccegoods_length = null;
    target.gv_length_his = null;
    target.gv_length_all = null;
    target.gv_length_choose = null;
    target.sourcegoodslength_clear = null;

    this.target = null;
  }
}
