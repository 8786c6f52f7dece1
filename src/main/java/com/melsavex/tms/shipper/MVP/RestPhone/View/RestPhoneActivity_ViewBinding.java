/*
 * Looks up nine views under a source view, stores them in RestPhoneActivity's fields and sends
 * clicks on the get-code text and the reset button to the activity's two handlers. unbind reverses
 * this: it nulls the fields, removes both listeners and drops the target, and throws if called a
 * second time.
 */
package com.melsavex.tms.shipper.MVP.RestPhone.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Connects RestPhoneActivity's fields and its two click handlers to the layout. Views with listeners
 * are kept so unbind can detach them.
 */
public class RestPhoneActivity_ViewBinding<T extends RestPhoneActivity> implements Unbinder {
  protected T target;

  private View tvGetCodeClickView;

  private View btnRestPhoneClickView;

  @UiThread
  public RestPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable views; each is found once, cast for its field, kept and given a
    // listener.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.tv_right_txt = Utils.findRequiredViewAsType(source, R.id.tv_right_txt, "field 'tv_right_txt'", TextView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", AutoLinearLayout.class);
    target.ll_prompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'll_prompt'", AutoLinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The description names both the field and the handler, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onclick_tv_get_code'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeClickView = view;
    // DebouncingOnClickListener ignores further taps until a re-enable posted to the main thread
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_get_code();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rest_phone, "field 'btn_rest_phone' and method 'onclick_btn_rest_phone'");
    target.btn_rest_phone = Utils.castView(view, R.id.btn_rest_phone, "field 'btn_rest_phone'", Button.class);
    btnRestPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_btn_rest_phone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, before the kept views are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.tv_right_txt = null;
    target.ll_login = null;
    target.ll_prompt = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.btn_rest_phone = null;

    // The fields are already null, so these kept references are the only way back to the views;
    // removing the listeners drops their hold on the activity they captured.
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    btnRestPhoneClickView.setOnClickListener(null);
    btnRestPhoneClickView = null;

    this.target = null;
  }
}
