/*
 * Connects the activity's view fields to views in its layout and releases them again. The
 * constructor looks up each view by id in source and assigns it to the matching field. unbind sets
 * the same eight fields to null and forgets the target, so a second unbind throws.
 */
package com.melsavex.tms.shipper.MVP.ChooseDiver.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseDiverActivity_ViewBinding<T extends ChooseDiverActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDiverActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, so the layout
    // must hold all eight views.
    target.choosediver_refreshLayout = Utils.findRequiredViewAsType(source, R.id.choosediver_refreshLayout, "field 'choosediver_refreshLayout'", SmartRefreshLayout.class);
    target.choosediver_recyclerView = Utils.findRequiredViewAsType(source, R.id.choosediver_recyclerView, "field 'choosediver_recyclerView'", RecyclerView.class);
    target.btn_diver_search = Utils.findRequiredViewAsType(source, R.id.btn_diver_search, "field 'btn_diver_search'", Button.class);
    target.et_searchdiver = Utils.findRequiredViewAsType(source, R.id.et_searchdiver, "field 'et_searchdiver'", EditText.class);
    target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields go back to null, so activity code that runs after unbind sees null views, which
    // is what the refresh listener's null check handles.
    target.choosediver_refreshLayout = null;
    target.choosediver_recyclerView = null;
    target.btn_diver_search = null;
    target.et_searchdiver = null;
    target.list_null = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.ll_windows = null;

    this.target = null;
  }
}
