/*
 * Connects IndexSearchActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each required view and assigns it to its field, then wires the
 * clear icon to onclick_clear and the cancel text to onclick_finish. unbind reverses all of this:
 * it nulls the fields and removes both listeners. It can run only once, because a second call
 * finds target null and throws.
 */
package com.melsavex.tms.shipper.MVP.IndexSearch.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class IndexSearchActivity_ViewBinding<T extends IndexSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clear icon view so unbind can remove its listener.
   */
  private View view2131689965;

  /**
   * Keeps the cancel view, which has no field in the activity, so unbind can remove its listener.
   */
  private View view2131689966;

  @UiThread
  public IndexSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error message.
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.ll_history_xian = Utils.findRequiredView(source, R.id.ll_history_xian, "field 'll_history_xian'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerViewhostory = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerViewhostory'", RecyclerView.class);
    target.recyclerViewresult = Utils.findRequiredViewAsType(source, R.id.recyclerViewresult, "field 'recyclerViewresult'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // iv_clear is both a field and a click target, so it is looked up once, then cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onclick_clear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    view2131689965 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onclick_finish'");
    view2131689966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_history = null;
    target.ll_history_xian = null;
    target.et_search = null;
    target.recyclerViewhostory = null;
    target.recyclerViewresult = null;
    target.ll_search = null;
    target.iv_clear = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131689965.setOnClickListener(null);
    view2131689965 = null;
    view2131689966.setOnClickListener(null);
    view2131689966 = null;

    this.target = null;
  }
}
