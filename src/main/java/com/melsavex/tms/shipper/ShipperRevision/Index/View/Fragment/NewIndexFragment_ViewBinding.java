/*
 * Connects the fragment's annotated fields and click handler to views in the inflated layout, and
 * undoes that on unbind. unbind clears every field the constructor set. It works only once: a
 * second call finds target null and throws.
 */
package com.melsavex.tms.shipper.ShipperRevision.Index.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.melsavex.tms.shipper.R;

public class NewIndexFragment_ViewBinding<T extends NewIndexFragment> implements Unbinder {
  protected T target;

  private View searchView;

  @UiThread
  public NewIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view is not of the
    // requested type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.rv_list3, "field 'mRecyclerView3'", RecyclerView.class);
    searchView = Utils.findRequiredView(source, R.id.ll_search, "method 'onclick_search'");
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;

    // Removing the listener stops the search view from keeping the fragment reachable through the
    // anonymous listener.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
