/*
 * Looks up five views of a NearbyInfoActivity under a source view when constructed and writes them
 * into its fields, then clears those fields in unbind. The target reference doubles as the bound
 * flag: it is set first in the constructor and nulled last in unbind.
 */
package com.melsavex.tms.shipper.MVP.NearbyInfo.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Fills the title bar, the map, the place list and its empty note by id; a missing id or another
 * view type throws.
 */
public class NearbyInfoActivity_ViewBinding<T extends NearbyInfoActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind refuses a second call.
   */
  protected T target;

  @UiThread
  public NearbyInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    // The field mapView takes the view with id map, not an id named after the field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.mapView = null;
    target.recyclerView = null;
    target.list_null = null;

    // Set to null only after every field is cleared.
    this.target = null;
  }
}
