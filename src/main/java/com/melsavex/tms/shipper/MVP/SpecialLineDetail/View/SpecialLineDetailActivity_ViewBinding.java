/*
 * Binds the detail screen's views to fields of a SpecialLineDetailActivity, wires two click
 * handlers, and undoes both on unbind. The constructor looks up every view by id inside the given
 * root view and casts each to its field's type. It keeps the two clickable views in this object's
 * own fields. unbind nulls every target field, detaches both listeners and clears the target, so
 * each instance is bound once and unbound once, and a second unbind fails.
 */
package com.melsavex.tms.shipper.MVP.SpecialLineDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The fields are set through the target reference, so the type parameter lets this binding serve
 * any subclass of the activity.
 */
public class SpecialLineDetailActivity_ViewBinding<T extends SpecialLineDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. null means the bindings are already gone, which
   * unbind checks first.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener attached to rl_specialline_info.
   */
  private View rlSpecialLineInfoView;

  /**
   * Holds the ll_line view, kept so unbind can remove its click listener.
   */
  private View ivCView;

  /**
   * Must run on the UI thread with a source that contains these ids. Each required lookup throws
   * if an id is missing or the view has another type, and the quoted text names the field or
   * method in that error.
   */
  @UiThread
  public SpecialLineDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_specialline_info_arrow = Utils.findRequiredViewAsType(source, R.id.iv_specialline_info_arrow, "field 'iv_specialline_info_arrow'", ImageView.class);
    // v_line needs no cast, so it is looked up as a plain View.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_specialline_transportId = Utils.findRequiredViewAsType(source, R.id.tv_specialline_transportId, "field 'tv_specialline_transportId'", TextView.class);
    target.tv_specialline_time = Utils.findRequiredViewAsType(source, R.id.tv_specialline_time, "field 'tv_specialline_time'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_detail_baojia = Utils.findRequiredViewAsType(source, R.id.tv_detail_baojia, "field 'tv_detail_baojia'", TextView.class);
    target.tv_detail_baojia_behind = Utils.findRequiredViewAsType(source, R.id.tv_detail_baojia_behind, "field 'tv_detail_baojia_behind'", TextView.class);
    target.tv_shouxufee = Utils.findRequiredViewAsType(source, R.id.tv_shouxufee, "field 'tv_shouxufee'", TextView.class);
    target.tv_shouxufeebehind = Utils.findRequiredViewAsType(source, R.id.tv_shouxufeebehind, "field 'tv_shouxufeebehind'", TextView.class);
    target.tv_spe_detail_infofee = Utils.findRequiredViewAsType(source, R.id.tv_spe_detail_infofee, "field 'tv_spe_detail_infofee'", TextView.class);
    target.tv_spe_detail_songhuofee = Utils.findRequiredViewAsType(source, R.id.tv_spe_detail_songhuofee, "field 'tv_spe_detail_songhuofee'", TextView.class);
    target.tv_spe_detail_tihuofee = Utils.findRequiredViewAsType(source, R.id.tv_spe_detail_tihuofee, "field 'tv_spe_detail_tihuofee'", TextView.class);
    target.tv_spe_detail_huidanfee = Utils.findRequiredViewAsType(source, R.id.tv_spe_detail_huidanfee, "field 'tv_spe_detail_huidanfee'", TextView.class);
    target.tv_spe_detail_way = Utils.findRequiredViewAsType(source, R.id.tv_spe_detail_way, "field 'tv_spe_detail_way'", TextView.class);
    target.tv_spe_detail_other = Utils.findRequiredViewAsType(source, R.id.tv_spe_detail_other, "field 'tv_spe_detail_other'", TextView.class);
    target.tv_start_loc = Utils.findRequiredViewAsType(source, R.id.tv_start_loc, "field 'tv_start_loc'", TextView.class);
    target.tv_end_loc = Utils.findRequiredViewAsType(source, R.id.tv_end_loc, "field 'tv_end_loc'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.sl_detail = Utils.findRequiredViewAsType(source, R.id.sl_detail, "field 'sl_detail'", ScrollView.class);
    View view;
    // Here the description names the handler method rather than a field, so a missing id reports
    // which click handler could not be bound.
    view = Utils.findRequiredView(source, R.id.rl_specialline_info, "method 'onclickSpecialLineInfo'");
    rlSpecialLineInfoView = view;
    // The debouncing listener drops further clicks until the main thread has moved on, so a quick
    // double tap calls onclickSpecialLineInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSpecialLineInfo();
      }
    });
    // Same pattern for ll_line, whose clicks go to onclickLine.
    view = Utils.findRequiredView(source, R.id.ll_line, "method 'onclickLine'");
    ivCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickLine();
      }
    });
  }

  /**
   * Subclass bindings that override this must call it so these fields are cleared too. Nulling the
   * fields lets the activity drop its view references.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.recyclerView = null;
    target.iv_specialline_info_arrow = null;
    target.v_line = null;
    target.ll_info = null;
    target.tv_specialline_transportId = null;
    target.tv_specialline_time = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_detail_baojia = null;
    target.tv_detail_baojia_behind = null;
    target.tv_shouxufee = null;
    target.tv_shouxufeebehind = null;
    target.tv_spe_detail_infofee = null;
    target.tv_spe_detail_songhuofee = null;
    target.tv_spe_detail_tihuofee = null;
    target.tv_spe_detail_huidanfee = null;
    target.tv_spe_detail_way = null;
    target.tv_spe_detail_other = null;
    target.tv_start_loc = null;
    target.tv_end_loc = null;
    target.tv_distance = null;
    target.sl_detail = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reference the target.
    rlSpecialLineInfoView.setOnClickListener(null);
    rlSpecialLineInfoView = null;
    ivCView.setOnClickListener(null);
    ivCView = null;

    // Clearing target last marks this binding as used, making any later unbind throw at the check
    // above.
    this.target = null;
  }
}
