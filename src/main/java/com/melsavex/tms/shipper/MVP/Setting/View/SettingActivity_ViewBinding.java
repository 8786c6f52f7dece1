/*
 * Binds SettingActivity's layout to the activity. The constructor looks up five views into the
 * activity's fields and attaches a click handler to eight more, each calling a matching activity
 * method. unbind reverses both steps. The eight clickable views are kept in fields so unbind can
 * detach their listeners. unbind succeeds only once, because it clears target and a second call
 * throws.
 */
package com.melsavex.tms.shipper.MVP.Setting.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity that receives the bound views. It is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is held in a field only so unbind can remove its listener later.
   */
  private View view2131165492;

  private View view2131165495;

  private View view2131165497;

  private View view2131165483;

  private View view2131165485;

  private View view2131165204;

  private View view2131165208;

  private View view2131165501;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Holds each clickable view briefly before it is copied into its own field and given a
    // listener.
    View view;
    // Each lookup throws an error naming the field if the id is missing from source or the view
    // has a different type.
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'aboutUs'");
    view2131165492 = view;
    // DebouncingOnClickListener ignores repeated taps until the pending click has been handled, so
    // a quick double tap calls aboutUs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_item, "method 'userItem'");
    view2131165495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_policy, "method 'pirvatePolicy'");
    view2131165497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pirvatePolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'feedback'");
    view2131165483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rest_pwd, "method 'restPwd'");
    view2131165485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClicExit'");
    view2131165204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_cancel, "method 'onClicuserCancel'");
    view2131165208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicuserCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_version, "method 'onClickVerison'");
    view2131165501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerison();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and checks it before clearing anything, so a second unbind throws
    // instead of touching fields that are already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields keeps the activity from holding on to views after unbind.
    target.tv_version_code = null;
    target.tv_account = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.swipeBackLayout = null;

    // Each listener is removed before its view field is nulled, because afterwards the view can no
    // longer be reached from here. The anonymous listeners capture target, so the activity would
    // stay referenced while they remain attached.
    view2131165492.setOnClickListener(null);
    view2131165492 = null;
    view2131165495.setOnClickListener(null);
    view2131165495 = null;
    view2131165497.setOnClickListener(null);
    view2131165497 = null;
    view2131165483.setOnClickListener(null);
    view2131165483 = null;
    view2131165485.setOnClickListener(null);
    view2131165485 = null;
    view2131165204.setOnClickListener(null);
    view2131165204 = null;
    view2131165208.setOnClickListener(null);
    view2131165208 = null;
    view2131165501.setOnClickListener(null);
    view2131165501 = null;

    // Cleared last. This null is the marker that makes any later unbind throw.
    this.target = null;
  }
}
