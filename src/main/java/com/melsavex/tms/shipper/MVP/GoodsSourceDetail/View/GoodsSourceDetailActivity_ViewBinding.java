/*
 * Binds the views of GoodsSourceDetailActivity's layout to its fields and sends clicks on four
 * views to the activity's handler methods, using ButterKnife's Utils lookups and debouncing
 * listeners. The constructor runs once with the inflated root view, and each required lookup fails
 * if its id is absent or the view has the wrong type. unbind reverses this: it clears every bound
 * field, detaches the four listeners and nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melsavex.tms.shipper.MyView.CustomViewPager;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodsSourceDetailActivity_ViewBinding<T extends GoodsSourceDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The ll_btn_left view, kept so unbind can remove its click listener.
   */
  private View view2131690021;

  /**
   * The iv_nofollow view, kept so unbind can remove its click listener.
   */
  private View view2131689747;

  /**
   * The iv_c view, which has no field on the activity and is held here only so its listener can be
   * detached.
   */
  private View view2131689900;

  /**
   * The ll_diver view, which has no activity field and is held here only for listener removal.
   */
  private View view2131689806;

  /**
   * Must be called on the UI thread. source is the root that is searched, and the string passed to
   * each lookup is the description used in its error message.
   */
  @UiThread
  public GoodsSourceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused temporary for views that both need a listener and may fill a field, so the same
    // instance can be stored for unbind.
    View view;
    target.tv_goodssource_transportId = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_transportId, "field 'tv_goodssource_transportId'", TextView.class);
    target.tv_goodssource_time = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_time, "field 'tv_goodssource_time'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_start_loc = Utils.findRequiredViewAsType(source, R.id.tv_start_loc, "field 'tv_start_loc'", TextView.class);
    target.tv_end_loc = Utils.findRequiredViewAsType(source, R.id.tv_end_loc, "field 'tv_end_loc'", TextView.class);
    target.tv_goodssource_model = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_model, "field 'tv_goodssource_model'", TextView.class);
    target.tv_goodssource_loading = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_loading, "field 'tv_goodssource_loading'", TextView.class);
    target.tv_goodssource_info = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_info, "field 'tv_goodssource_info'", TextView.class);
    target.tv_expect_price = Utils.findRequiredViewAsType(source, R.id.tv_expect_price, "field 'tv_expect_price'", TextView.class);
    target.tv_gooods_diver = Utils.findRequiredViewAsType(source, R.id.tv_gooods_diver, "field 'tv_gooods_diver'", TextView.class);
    target.tv_gooods_other = Utils.findRequiredViewAsType(source, R.id.tv_gooods_other, "field 'tv_gooods_other'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up untyped first, so the one view can be cast for the field and also kept in
    // view2131690021 for its listener.
    view = Utils.findRequiredView(source, R.id.ll_btn_left, "field 'll_btn_left' and method 'onClick_left'");
    target.ll_btn_left = Utils.castView(view, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    view2131690021 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs onClick_left
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_left();
      }
    });
    target.sourcegoods_diver = Utils.findRequiredViewAsType(source, R.id.sourcegoods_diver, "field 'sourcegoods_diver'", AutoLinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", CustomViewPager.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.ll_below = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'll_below'", LinearLayout.class);
    target.tv_below_title = Utils.findRequiredViewAsType(source, R.id.tv_below_title, "field 'tv_below_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", RelativeLayout.class);
    // Bound with no type check, so any view class carrying this id is accepted.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_license = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tv_license'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Same pattern as the back button: the view is cast into iv_nofollow and also kept for
    // listener removal, with clicks going to onclick_follow.
    view = Utils.findRequiredView(source, R.id.iv_nofollow, "field 'iv_nofollow' and method 'onclick_follow'");
    target.iv_nofollow = Utils.castView(view, R.id.iv_nofollow, "field 'iv_nofollow'", ImageView.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_follow();
      }
    });
    // Only a click handler is wired here, so a missing iv_c fails with a message naming the
    // method, not a field.
    view = Utils.findRequiredView(source, R.id.iv_c, "method 'MileageCalculation'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MileageCalculation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diver, "method 'onclick_diver'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_diver();
      }
    });
  }

  /**
   * The target is read and checked before anything is cleared. A second call therefore throws
   * before it reaches the listener fields, which would already be null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field lets those views be released even while the activity object is
    // still referenced.
    target.tv_goodssource_transportId = null;
    target.tv_goodssource_time = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_start_loc = null;
    target.tv_end_loc = null;
    target.tv_goodssource_model = null;
    target.tv_goodssource_loading = null;
    target.tv_goodssource_info = null;
    target.tv_expect_price = null;
    target.tv_gooods_diver = null;
    target.tv_gooods_other = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.sourcegoods_diver = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_distance = null;
    target.ll_below = null;
    target.tv_below_title = null;
    target.refreshLayout = null;
    target.iv_right_icon = null;
    target.ll_windows = null;
    target.bg = null;
    target.tv_name = null;
    target.tv_count = null;
    target.tv_license = null;
    target.tv_address = null;
    target.iv_nofollow = null;

    // Each anonymous listener holds target, so it is removed to stop the views keeping the
    // activity reachable.
    view2131690021.setOnClickListener(null);
    view2131690021 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;

    // Clearing target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
