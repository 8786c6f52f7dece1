/*
 * Looks up GoodsSourceHistoryFragment's refresh layout, list and empty-state view by id and
 * assigns them to its fields; unbind sets them back to null and drops the target, so a second
 * unbind throws IllegalStateException.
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

public class GoodsSourceHistoryFragment_ViewBinding<T extends GoodsSourceHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSourceHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target serves as the already-unbound marker, since unbind clears it at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.list_null = null;

    this.target = null;
  }
}
