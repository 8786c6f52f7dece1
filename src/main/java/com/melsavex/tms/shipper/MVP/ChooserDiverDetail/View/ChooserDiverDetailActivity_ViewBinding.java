/*
 * Binds the driver-detail screen's views into its activity fields and wires two debounced click
 * handlers, one on the follow image and one on the driver number text. The constructor looks up
 * every required view in the source and throws at once if one is missing or of the wrong type.
 * unbind later clears the same fields and both listeners, so it must be called once after
 * construction and not again.
 */
package com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooserDiverDetailActivity_ViewBinding<T extends ChooserDiverDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the follow click listener it installed.
   */
  private View nofollowView;

  private View carCallView;

  @UiThread
  public ChooserDiverDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_diverdetail_name = Utils.findRequiredViewAsType(source, R.id.tv_diverdetail_name, "field 'tv_diverdetail_name'", TextView.class);
    target.tv_diverdetail_number = Utils.findRequiredViewAsType(source, R.id.tv_diverdetail_number, "field 'tv_diverdetail_number'", TextView.class);
    target.tv_diverdetail_carLawId = Utils.findRequiredViewAsType(source, R.id.tv_diverdetail_carLawId, "field 'tv_diverdetail_carLawId'", TextView.class);
    target.tv_diverdetail_carType = Utils.findRequiredViewAsType(source, R.id.tv_diverdetail_carType, "field 'tv_diverdetail_carType'", TextView.class);
    target.iv_diver_auditStatus = Utils.findRequiredViewAsType(source, R.id.iv_diver_auditStatus, "field 'iv_diver_auditStatus'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.tv_diverdetail_transaction = Utils.findRequiredViewAsType(source, R.id.tv_diverdetail_transaction, "field 'tv_diverdetail_transaction'", TextView.class);
    target.tv_diverdetail_address = Utils.findRequiredViewAsType(source, R.id.tv_diverdetail_address, "field 'tv_diverdetail_address'", TextView.class);
    // The follow image is fetched as a plain View first, so the same reference can both be cast
    // into the field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_nofollow, "field 'iv_nofollow' and method 'onclick_follow'");
    target.iv_nofollow = Utils.castView(view, R.id.iv_nofollow, "field 'iv_nofollow'", ImageView.class);
    nofollowView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
    // onclick_follow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_follow();
      }
    });
    target.tv_register_time = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
    target.iv_diveroline = Utils.findRequiredViewAsType(source, R.id.iv_diveroline, "field 'iv_diveroline'", ImageView.class);
    // The click is bound to tv_diverdetail_number; carCallView keeps that view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_diverdetail_number, "method 'callDiver'");
    carCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDiver();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.tv_diverdetail_name = null;
    target.tv_diverdetail_number = null;
    target.tv_diverdetail_carLawId = null;
    target.tv_diverdetail_carType = null;
    target.iv_diver_auditStatus = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.tv_diverdetail_transaction = null;
    target.tv_diverdetail_address = null;
    target.iv_nofollow = null;
    target.tv_register_time = null;
    target.iv_diveroline = null;

    // The listeners are removed as well as the fields nulled, because each listener captures
    // target and would otherwise keep the activity reachable from the views.
    nofollowView.setOnClickListener(null);
    nofollowView = null;
    carCallView.setOnClickListener(null);
    carCallView = null;

    this.target = null;
  }
}
