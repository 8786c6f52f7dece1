/*
 * Connects IndexFragment to its inflated view. The constructor finds the banner and the eleven
 * clickable tiles, stores each tile in its own field and attaches a debouncing listener that
 * forwards clicks to the matching fragment method. unbind reverses this: it clears the banner
 * field, removes every listener, drops the tile references and finally the target, so a second
 * unbind throws. The tile fields exist only so unbind can reach the views whose listeners it
 * detaches.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.melsavex.tms.shipper.R;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  private View contractView;

  private View pubView;

  private View orderView;
  private View specialOrderView;

  private View nearbyWarehouseView;

  private View nearbyIndustrialParkView;

  private View nearbyLogisticsParkView;

  private View nearbyParkView;

  private View nearbyFoodView;

  private View nearbyHomeView;

  private View searchView;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // One local is reused for every lookup; the field assignment after each lookup keeps that view
    // for unbind.
    View view;
    // findRequiredView throws, naming the handler method, if the id is missing from source, so a
    // layout without one of these tiles fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_index_contract, "method 'onClick_Constract'");
    contractView = view;
    // DebouncingOnClickListener ignores a click that arrives while another click on a bound view
    // is still pending in the same frame, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_Constract();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_pub, "method 'onclick_pub'");
    pubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_pub();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_order, "method 'onclick_order'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_order();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_specialorder, "method 'onclick_specialorder'");
    specialOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_specialorder();
      }
    });
      view = Utils.findRequiredView(source, R.id.ll_index_nearby_warehouse, "method 'onclick_warehouse'");
    nearbyWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_warehouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_nearby_Industrialpark, "method 'onclick_Industrialpark'");
    nearbyIndustrialParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_Industrialpark();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_index_nearby_logisticspark, "method 'onclick_logisticspark'");
    nearbyLogisticsParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_logisticspark();
      }
    });

    // The ll_index_nearby_park tile calls onclick_industrialpark, which opens the parking list. It
    // differs from onclick_Industrialpark only in letter case, so check the mapping when renaming
    // either one.
    view = Utils.findRequiredView(source, R.id.ll_index_nearby_park, "method 'onclick_industrialpark'");
    nearbyParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_industrialpark();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_index_nearbyfood, "method 'onclick_nearbyfood'");
    nearbyFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_nearbyfood();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_index_nearbyhome, "method 'onclick_nearbyhome'");
    nearbyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_nearbyhome();
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onclick_search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Fails when the binding was already cleared, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;

    // Each anonymous listener holds the target fragment, so removing it stops the view tree from
    // keeping the fragment reachable after the view is destroyed.
    contractView.setOnClickListener(null);
    contractView = null;

    pubView.setOnClickListener(null);
    pubView = null;

    orderView.setOnClickListener(null);
    orderView = null;

    specialOrderView.setOnClickListener(null);
    specialOrderView = null;

    nearbyWarehouseView.setOnClickListener(null);
    nearbyWarehouseView = null;

    nearbyIndustrialParkView.setOnClickListener(null);
    nearbyIndustrialParkView = null;

    nearbyLogisticsParkView.setOnClickListener(null);
    nearbyLogisticsParkView = null;

    nearbyParkView.setOnClickListener(null);
    nearbyParkView = null;

    nearbyFoodView.setOnClickListener(null);
    nearbyFoodView = null;

    nearbyHomeView.setOnClickListener(null);
    nearbyHomeView = null;

    searchView.setOnClickListener(null);
    searchView = null;

    // The target is cleared last, after every view, so the null check above detects a repeated
    // unbind.
    this.target = null;
  }
}
