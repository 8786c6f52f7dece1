/*
 * Looks up the three views of LookCarRightMainFragment by id in the inflated layout, assigns them
 * to its fields, and sets those fields back to null on unbind.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melsavex.tms.shipper.R;

public class LookCarRightMainFragment_ViewBinding<T extends LookCarRightMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LookCarRightMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type, so a layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the fragment's view fields are null; the fragment unregisters from EventBus
    // just before calling unbind.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.list_null = null;

    this.target = null;
  }
}
