/*
 * The constructor stores the target, assigns its four view fields and attaches the tap listener.
 * unbind undoes those same steps and clears the target. unbind can run only once per binding: a
 * second call finds the target null and throws.
 */
package com.melsavex.tms.shipper.MVP.DiverLocalPostion.View;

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

/**
 * Fills the title bar, the map and the state text by id and sends 联系司机 taps to onclick_call; a
 * missing id or another view type throws.
 */
public class DiverLocalPostionActivity_ViewBinding<T extends DiverLocalPostionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener from the same view.
   */
  private View viewCall;

  @UiThread
  public DiverLocalPostionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onclick_call'");
    viewCall = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap calls
    // onclick_call only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.mapView = null;
    target.tv_state = null;

    // Detaches the listener so the view no longer holds the activity through the anonymous class.
    viewCall.setOnClickListener(null);
    viewCall = null;

    this.target = null;
  }
}
