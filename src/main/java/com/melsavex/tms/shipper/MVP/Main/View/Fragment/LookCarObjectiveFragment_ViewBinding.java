/*
 * Links the fragment's six view fields to the views with matching ids in its inflated layout and
 * clears them again on unbind. The constructor looks up each view and casts it to the field's
 * widget type, and unbind sets every field and the stored target to null.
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

public class LookCarObjectiveFragment_ViewBinding<T extends LookCarObjectiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LookCarObjectiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.btn_sourccegoods_objective = Utils.findRequiredViewAsType(source, R.id.btn_sourccegoods_objective, "field 'btn_sourccegoods_objective'", Button.class);
    target.gv_objective_his = Utils.findRequiredViewAsType(source, R.id.gv_objective_his, "field 'gv_objective_his'", GridView.class);
    target.gv_objective_all = Utils.findRequiredViewAsType(source, R.id.gv_objective_all, "field 'gv_objective_all'", GridView.class);
    target.gv_objective_choose = Utils.findRequiredViewAsType(source, R.id.gv_objective_choose, "field 'gv_objective_choose'", GridView.class);
    target.tv_pca_before = Utils.findRequiredViewAsType(source, R.id.tv_pca_before, "field 'tv_pca_before'", TextView.class);
    target.sourcegoodsobject_clear = Utils.findRequiredViewAsType(source, R.id.sourcegoodsobject_clear, "field 'sourcegoodsobject_clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, which is why the fragment sets its Unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sourccegoods_objective = null;
    target.gv_objective_his = null;
    target.gv_objective_all = null;
    target.gv_objective_choose = null;
    target.tv_pca_before = null;
    target.sourcegoodsobject_clear = null;

    this.target = null;
  }
}
