/*
 * Connects the three clickable images of LoginChooseActivity's layout to its handler methods and
 * later disconnects them. The constructor finds each view by id, keeps it in a field and gives it
 * a debouncing listener that calls the matching method on target; no view is written into a field
 * of the activity. unbind detaches the three listeners and clears target, and throws if called
 * again.
 */
package com.melsavex.tms.shipper.MVP.Login.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class LoginChooseActivity_ViewBinding<T extends LoginChooseActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so unbind can reach the views whose listeners it removes.
   */
  private View view2131690023;

  private View view2131690024;

  private View view2131690022;

  /**
   * A missing id under source throws at once, with the quoted method name in the message, rather
   * than leaving a button unwired.
   */
  @UiThread
  public LoginChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_login_choose_q, "method 'onclick_iv_login_choose_q'");
    view2131690023 = view;
    // Debouncing drops a rapid second tap, so a double tap does not write the preferences and
    // start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_login_choose_q();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_choose_p, "method 'onclick_iv_login_choose_p'");
    view2131690024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_login_choose_p();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_left_icon, "method 'onclick_iv_login_left_icon'");
    view2131690022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_iv_login_left_icon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131690024.setOnClickListener(null);
    view2131690024 = null;
    view2131690022.setOnClickListener(null);
    view2131690022 = null;

    this.target = null;
  }
}
