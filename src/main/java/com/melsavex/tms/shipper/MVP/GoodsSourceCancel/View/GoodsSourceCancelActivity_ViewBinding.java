/*
 * Connects a GoodsSourceCancelActivity to its inflated layout for Butter Knife. The constructor
 * looks up fifteen views by resource id and stores them in the activity's fields. It also wires
 * five clickable views to the activity's click methods: three reason rows, the other-reason row
 * and the submit button. Those clickable views are kept in private fields so that unbind can later
 * detach their listeners. unbind runs at most once, after the constructor; it clears every field
 * it set and then drops target.
 */
package com.melsavex.tms.shipper.MVP.GoodsSourceCancel.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodsSourceCancelActivity_ViewBinding<T extends GoodsSourceCancelActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the same holds for the other four
   * View fields below.
   */
  private View llReason1;

  private View llReason2;

  private View llReason3;

  private View llReasonOther;

  private View btnSubmission;

  /**
   * Must run on the UI thread. A missing id makes findRequiredView or findRequiredViewAsType
   * throw, with the quoted text naming the field or method in the message, so the layout must
   * contain all twenty ids.
   */
  @UiThread
  public GoodsSourceCancelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value only matters until the next lookup
    // replaces it.
    View view;
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_reason1 = Utils.findRequiredViewAsType(source, R.id.iv_reason1, "field 'iv_reason1'", ImageView.class);
    target.iv_reason2 = Utils.findRequiredViewAsType(source, R.id.iv_reason2, "field 'iv_reason2'", ImageView.class);
    target.iv_reason3 = Utils.findRequiredViewAsType(source, R.id.iv_reason3, "field 'iv_reason3'", ImageView.class);
    target.iv_reasonother = Utils.findRequiredViewAsType(source, R.id.iv_reasonother, "field 'iv_reasonother'", ImageView.class);
    target.et_orherreason = Utils.findRequiredViewAsType(source, R.id.et_orherreason, "field 'et_orherreason'", EditText.class);
    target.tv_transportId = Utils.findRequiredViewAsType(source, R.id.tv_transportId, "field 'tv_transportId'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
    target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
    target.tv_start_loc = Utils.findRequiredViewAsType(source, R.id.tv_start_loc, "field 'tv_start_loc'", TextView.class);
    target.tv_end_loc = Utils.findRequiredViewAsType(source, R.id.tv_end_loc, "field 'tv_end_loc'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reason1, "method 'onclick_iv_reason1'");
    llReason1 = view;
    // The debouncing listener ignores a click that follows too quickly after one just handled, so
    // a fast double tap calls onclick_iv_reason1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_reason1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason2, "method 'onclick_iv_reason2'");
    llReason2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_reason2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason3, "method 'onclick_iv_reason3'");
    llReason3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_reason3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reasonother, "method 'onclick_iv_reasonother'");
    llReasonOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_reasonother();
      }
    });
    // The submit button gets the same debounce, so a double tap does not call
    // onclick_btn_Submission twice in a row.
    view = Utils.findRequiredView(source, R.id.btn_Submission, "method 'onclick_btn_Submission'");
    btnSubmission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_btn_Submission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block the activity sees null in each bound view field, so its code must not touch
    // them after unbind.
    target.ll_btn_left = null;
    target.tv_title = null;
    target.iv_reason1 = null;
    target.iv_reason2 = null;
    target.iv_reason3 = null;
    target.iv_reasonother = null;
    target.et_orherreason = null;
    target.tv_transportId = null;
    target.tv_time = null;
    target.tv_start_city = null;
    target.tv_end_city = null;
    target.tv_start_loc = null;
    target.tv_end_loc = null;
    target.tv_distance = null;
    target.tv_count = null;

    // Removing the listeners stops any later click from calling into the unbound activity.
    llReason1.setOnClickListener(null);
    llReason1 = null;
    llReason2.setOnClickListener(null);
    llReason2 = null;
    llReason3.setOnClickListener(null);
    llReason3 = null;
    llReasonOther.setOnClickListener(null);
    llReasonOther = null;
    btnSubmission.setOnClickListener(null);
    btnSubmission = null;

    // Cleared last, so a second unbind fails the null check above.
    this.target = null;
  }
}
