/*
 * Binds the four views that GoodsSourcePublishIngFragment uses into its fields when built with the
 * fragment and its inflated root view. unbind nulls them again, so the fragment keeps no
 * references into a discarded view tree; unbind may run only once per binding.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melsavex.tms.shipper.R;

public class GoodsSourcePublishIngFragment_ViewBinding<T extends GoodsSourcePublishIngFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsSourcePublishIngFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type, so a layout mismatch fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
    target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.list_null = null;
    target.rl_windows = null;

    this.target = null;
  }
}
