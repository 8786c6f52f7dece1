/*
 * Connects the fragment's three @BindView fields to views found by id in the inflated layout, and
 * clears them again when unbind is called.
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

public class GoodsSourceCarrierFragment_ViewBinding<T extends GoodsSourceCarrierFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSourceCarrierFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view with this id is absent or is not of the stated
    // type, so the layout must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each binding may be released only once; the fragment does this in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.refreshLayout = null;
    target.recyclerView = null;
    target.list_null = null;

    this.target = null;
  }
}
