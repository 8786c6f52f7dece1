/*
 * Fills a ReceiveDeliverActivity's view fields from its root view and routes commit-button clicks
 * to the activity, and unbind reverses both. The constructor must run on the UI thread; unbind may
 * run only once, since it nulls target and a second call throws.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliver.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ReceiveDeliverActivity_ViewBinding<T extends ReceiveDeliverActivity> implements Unbinder {

  protected T target;
  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View commitView;

  @UiThread
  public ReceiveDeliverActivity_ViewBinding(final T target, View view) {
    this.target = target;
    // Each required lookup throws if its id is absent or the view has another type, so the layout
    // needs all five ids.
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'",
        TextView.class);
    target.ll_btn_left = Utils
        .findRequiredViewAsType(view, R.id.ll_btn_left, "field 'll_btn_left'",
            AutoLinearLayout.class);
    View commitView = Utils
        .findRequiredView(view, R.id.btn_receiverdeliver_commit, "field 'btn_receiverdeliver_commit' and method 'onclick_receiverdeliver_commit'");
    target.btn_receiverdeliver_commit = Utils
        .castView(commitView, R.id.btn_receiverdeliver_commit, "field 'btn_receiverdeliver_commit'",
            Button.class);
    this.commitView = commitView;
    // The debouncing listener drops a tap that follows a handled one too closely, so a quick
    // double tap commits once.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick_receiverdeliver_commit();
      }
    });
    target.recyclerView = Utils
        .findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
    target.tv_right_txt = Utils
        .findRequiredViewAsType(view, R.id.tv_right_txt, "field 'tv_right_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tv_title = null;
    target.ll_btn_left = null;
    target.btn_receiverdeliver_commit = null;
    target.recyclerView = null;
    target.tv_right_txt = null;

    // Detaching the listener drops the anonymous class's reference to the captured activity.
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
