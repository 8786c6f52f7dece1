/*
 * Binds the order-detail screen's views into an OrderDetailActivity instance, and later clears
 * those references. The constructor runs once the layout exists under source. It looks up each
 * view by resource id and writes it straight into the matching activity field. The string passed
 * with each lookup only names that field in the failure message when the id is missing or the view
 * has the wrong class. unbind nulls every field the constructor assigned, then drops the stored
 * target. Each instance supports one bind and at most one unbind.
 */
package com.melsavex.tms.shipper.MVP.OrderDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Keeps the activity so unbind can reach the same fields; null here means the bindings have
   * already been cleared.
   */
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    // Stored first, so the instance can be unbound as soon as construction finishes.
    this.target = target;

    // Each required lookup fails at bind time, not later at first use, when the id is absent from
    // source or the found view is not the requested class.
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    // Bound without a class argument, so this field is typed only as View and there is no class
    // check; the two contract box fields below work the same way.
    target.v_order = Utils.findRequiredView(source, R.id.v_order, "field 'v_order'");
    target.rl_order_info = Utils.findRequiredViewAsType(source, R.id.rl_order_info, "field 'rl_order_info'", RelativeLayout.class);
    target.iv_order_info_arrow = Utils.findRequiredViewAsType(source, R.id.iv_order_info_arrow, "field 'iv_order_info_arrow'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The map view is bound like any other view here; nothing in this class drives its map
    // lifecycle.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.sv_all = Utils.findRequiredViewAsType(source, R.id.sv_all, "field 'sv_all'", ScrollView.class);
    target.tv_orderdetail_transportId = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_transportId, "field 'tv_orderdetail_transportId'", TextView.class);
    target.tv_orderdetail_time = Utils.findRequiredViewAsType(source, R.id.tv_orderdetail_time, "field 'tv_orderdetail_time'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_start_loc = Utils.findRequiredViewAsType(source, R.id.tv_start_loc, "field 'tv_start_loc'", TextView.class);
    target.tv_end_loc = Utils.findRequiredViewAsType(source, R.id.tv_end_loc, "field 'tv_end_loc'", TextView.class);
    target.tv_detail_model = Utils.findRequiredViewAsType(source, R.id.tv_detail_model, "field 'tv_detail_model'", TextView.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    target.tv_pickup_info = Utils.findRequiredViewAsType(source, R.id.tv_pickup_info, "field 'tv_pickup_info'", TextView.class);
    target.tv_expect_price = Utils.findRequiredViewAsType(source, R.id.tv_expect_price, "field 'tv_expect_price'", TextView.class);
    target.tv_order_diver = Utils.findRequiredViewAsType(source, R.id.tv_order_diver, "field 'tv_order_diver'", TextView.class);
    target.tv_gooods_other = Utils.findRequiredViewAsType(source, R.id.tv_gooods_other, "field 'tv_gooods_other'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout element with this id must be an AutoLinearLayout or a subclass of it, or the
    // lookup fails.
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.ll_contract_order_box = Utils.findRequiredView(source, R.id.ll_contract_order_box, "field 'll_contract_order_box'");
    target.ll_contract_order_carnumber_box = Utils.findRequiredView(source, R.id.ll_contract_order_carnumber_box, "field 'll_contract_order_carnumber_box'");
    target.tv_cashPayment = Utils.findRequiredViewAsType(source, R.id.tv_cashPayment, "field 'tv_cashPayment'", TextView.class);
    target.tv_beforehandPayment = Utils.findRequiredViewAsType(source, R.id.tv_beforehandPayment, "field 'tv_beforehandPayment'", TextView.class);
    target.tv_arrivePayment = Utils.findRequiredViewAsType(source, R.id.tv_arrivePayment, "field 'tv_arrivePayment'", TextView.class);
    target.tv_receiptPayment = Utils.findRequiredViewAsType(source, R.id.tv_receiptPayment, "field 'tv_receiptPayment'", TextView.class);
    target.tv_oilCardDeposit = Utils.findRequiredViewAsType(source, R.id.tv_oilCardDeposit, "field 'tv_oilCardDeposit'", TextView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
  }

  /**
   * Reverses the constructor: the same fields that were assigned there are set back to null here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target was cleared, stops here with
    // IllegalStateException instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds the views after teardown; code that
    // reads these fields after this point gets null.
    target.ll_order_info = null;
    target.v_order = null;
    target.rl_order_info = null;
    target.iv_order_info_arrow = null;
    target.mRecyclerView = null;
    target.mapView = null;
    target.sv_all = null;
    target.tv_orderdetail_transportId = null;
    target.tv_orderdetail_time = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_start_loc = null;
    target.tv_end_loc = null;
    target.tv_detail_model = null;
    target.tv_car_time = null;
    target.tv_pickup_info = null;
    target.tv_expect_price = null;
    target.tv_order_diver = null;
    target.tv_gooods_other = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.ll_contract_order_box = null;
    target.ll_contract_order_carnumber_box = null;
    target.tv_cashPayment = null;
    target.tv_beforehandPayment = null;
    target.tv_arrivePayment = null;
    target.tv_receiptPayment = null;
    target.tv_oilCardDeposit = null;
    target.tv_car_number = null;

    // Cleared last, so a repeated call reaches the guard above.
    this.target = null;
  }
}
