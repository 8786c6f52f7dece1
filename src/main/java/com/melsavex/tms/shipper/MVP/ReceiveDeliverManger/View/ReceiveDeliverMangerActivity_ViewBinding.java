/*
 * Binds the activity's title, back layout, commit button and RecyclerView from the inflated
 * source, in ButterKnife style. The constructor assigns each found view to its field on target and
 * gives the commit button a debouncing listener that calls target.onclick_receiverdeliver_commit.
 * unbind undoes this and works only once.
 */
package com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View;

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

public class ReceiveDeliverMangerActivity_ViewBinding<T extends ReceiveDeliverMangerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the commit button's listener.
   */
  private View view2131690260;

  /**
   * The findRequired lookups throw if an id is absent from source, so binding fails at once rather
   * than leaving a null field.
   */
  @UiThread
  public ReceiveDeliverMangerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    // Fetched first as a plain View so that the same reference can be cast for the field and also
    // take the click listener.
    view2131690260 = Utils.findRequiredView(source, R.id.btn_receiverdeliver_commit, "field 'btn_receiverdeliver_commit' and method 'onclick_receiverdeliver_commit'");
    target.btn_receiverdeliver_commit = Utils.castView(view2131690260, R.id.btn_receiverdeliver_commit, "field 'btn_receiverdeliver_commit'", Button.class);
    // Clicks that arrive too soon after an accepted click are dropped, so a quick double tap
    // commits once.
    view2131690260.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_receiverdeliver_commit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_btn_left = null;
    target.btn_receiverdeliver_commit = null;
    target.recyclerView = null;

    // Clearing the listener drops the view's reference to the anonymous class, which holds target.
    view2131690260.setOnClickListener(null);
    view2131690260 = null;

    this.target = null;
  }
}
