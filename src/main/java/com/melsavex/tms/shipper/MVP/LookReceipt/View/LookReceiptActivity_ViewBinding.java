/*
 * Assigns each @BindView field of a LookReceiptActivity from the given source view and clears
 * those fields again in unbind. It attaches no listeners; the click handler on ll_btn_left is set
 * in initView and is not removed here.
 */
package com.melsavex.tms.shipper.MVP.LookReceipt.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.MyView.CustomGridView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LookReceiptActivity_ViewBinding<T extends LookReceiptActivity> implements Unbinder {
  /**
   * The bound activity. unbind nulls it, and that null is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public LookReceiptActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different class. The lookreceipt layout must therefore contain all thirteen ids.
    target.gv_teturn_img = Utils.findRequiredViewAsType(source, R.id.gv_teturn_img, "field 'gv_teturn_img'", CustomGridView.class);
    target.tv_transport_id = Utils.findRequiredViewAsType(source, R.id.tv_transport_id, "field 'tv_transport_id'", TextView.class);
    target.tv_sign_name = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'tv_sign_name'", TextView.class);
    target.tv_sign_time = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tv_sign_time'", TextView.class);
    target.tv_sign_type = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tv_sign_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    target.ll_exception = Utils.findRequiredViewAsType(source, R.id.ll_exception, "field 'll_exception'", LinearLayout.class);
    target.tv_transport_exception_type = Utils.findRequiredViewAsType(source, R.id.tv_transport_exception_type, "field 'tv_transport_exception_type'", TextView.class);
    target.tv_transport_explain = Utils.findRequiredViewAsType(source, R.id.tv_transport_explain, "field 'tv_transport_explain'", TextView.class);
    // Looked up without a type check because v_xian is declared as a plain View, so any view class
    // is accepted.
    target.v_xian = Utils.findRequiredView(source, R.id.v_xian, "field 'v_xian'");
    target.tv_titleorder = Utils.findRequiredViewAsType(source, R.id.tv_titleorder, "field 'tv_titleorder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here; LookReceiptActivity calls it once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled so the activity no longer holds its views after
    // unbinding.
    target.gv_teturn_img = null;
    target.tv_transport_id = null;
    target.tv_sign_name = null;
    target.tv_sign_time = null;
    target.tv_sign_type = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.swipeBackLayout = null;
    target.ll_exception = null;
    target.tv_transport_exception_type = null;
    target.tv_transport_explain = null;
    target.v_xian = null;
    target.tv_titleorder = null;

    this.target = null;
  }
}
