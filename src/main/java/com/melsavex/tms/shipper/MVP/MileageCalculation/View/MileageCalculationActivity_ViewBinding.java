/*
 * Connects a MileageCalculationActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches click handlers to the three tab
 * containers that call the matching onclick methods. unbind reverses this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.melsavex.tms.shipper.MVP.MileageCalculation.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MileageCalculationActivity_ViewBinding<T extends MileageCalculationActivity> implements Unbinder {
  protected T target;

  /**
   * The tab containers are kept so that unbind can detach their click listeners.
   */
  private View view2131690105;

  private View view2131690107;

  private View view2131690109;

  @UiThread
  public MileageCalculationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time rather than
    // later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_distance_title = Utils.findRequiredViewAsType(source, R.id.tv_distance_title, "field 'tv_distance_title'", TextView.class);
    target.tv_time_title = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tv_time_title'", TextView.class);
    target.tv_money_title = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tv_money_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_distance, "method 'onclick_distance'");
    view2131690105 = view;
    // Debounced clicks, so a quick double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_distance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onclick_time'");
    view2131690107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onclick_money'");
    view2131690109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_money();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's setMap relies on these nulled fields, through its tv_distance check, after
    // teardown.
    target.mapView = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_distance_title = null;
    target.tv_time_title = null;
    target.tv_money_title = null;
    target.tv_title = null;
    target.ll_btn_left = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;

    this.target = null;
  }
}
