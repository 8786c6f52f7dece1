/*
 * Binds the widgets of a driver-search screen into fields of the activity given as the target, and
 * wires its search button. The constructor looks each view up by id in the source view, checks its
 * type and stores it in the matching target field. The search button's click calls the target's
 * search handler. unbind() must come after the constructor and may run only once: it clears every
 * bound field, detaches the click listener and then drops the target.
 */
package com.melsavex.tms.shipper.MVP.CommonDriver.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CommonDriverActivity_ViewBinding<T extends CommonDriverActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the search button's raw view so that unbind() can remove the click listener installed on
   * it.
   */
  private View view2131559008;

  @UiThread
  public CommonDriverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commondiver_refreshLayout = Utils.findRequiredViewAsType(source, R.id.commondiver_refreshLayout, "field 'commondiver_refreshLayout'", SmartRefreshLayout.class);
    target.commondiver_recyclerView = Utils.findRequiredViewAsType(source, R.id.commondiver_recyclerView, "field 'commondiver_recyclerView'", RecyclerView.class);
    // The lookup and the cast are two steps here because the uncast view is also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_commondiver_search, "field 'btn_commondiver_search' and method 'onclick_commondiver_search'");
    target.btn_commondiver_search = Utils.castView(view, R.id.btn_commondiver_search, "field 'btn_commondiver_search'", Button.class);
    view2131559008 = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives while a click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_commondiver_search();
      }
    });
    target.et_searchcommondiver = Utils.findRequiredViewAsType(source, R.id.et_searchcommondiver, "field 'et_searchcommondiver'", EditText.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commondiver_refreshLayout = null;
    target.commondiver_recyclerView = null;
    target.btn_commondiver_search = null;
    target.et_searchcommondiver = null;
    target.list_null = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.ll_windows = null;

    // Detaching the listener releases the anonymous class, which holds a reference to the target
    // activity.
    view2131559008.setOnClickListener(null);
    view2131559008 = null;

    this.target = null;
  }
}
