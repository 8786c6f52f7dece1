/*
 * ButterKnife binding class that fills the activity's three view fields from the inflated layout
 * and clears them again on unbind. Each lookup is required, so a missing view or a view of the
 * wrong type fails at bind time rather than later.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class IndexSearchDetailMapActivity_ViewBinding<T extends IndexSearchDetailMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IndexSearchDetailMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is looked up by id and cast to the declared type. The quoted field name appears
    // in the error thrown if the view is missing.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.tv_title = null;
    target.ll_btn_left = null;

    this.target = null;
  }
}
