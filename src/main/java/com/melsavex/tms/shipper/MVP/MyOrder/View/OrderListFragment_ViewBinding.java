/*
 * Fills the refresh layout, list view and empty view of an OrderListFragment by looking up their
 * ids in the inflated view; unbind sets those fields back to null.
 */
package com.melsavex.tms.shipper.MVP.MyOrder.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melsavex.tms.shipper.R;

public class OrderListFragment_ViewBinding<T extends OrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.list_null = null;

    this.target = null;
  }
}
