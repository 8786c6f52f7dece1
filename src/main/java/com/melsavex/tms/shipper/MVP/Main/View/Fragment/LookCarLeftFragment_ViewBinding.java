/*
 * Binds LookCarLeftFragment's view fields and three click handlers to an inflated layout and
 * clears them again. The constructor assigns eleven fields by id with type checks, then attaches
 * debounced listeners that call onclick_lookcarAdd, onclick_model and onclick_length. unbind
 * reverses both steps and throws if run a second time.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LookCarLeftFragment_ViewBinding<T extends LookCarLeftFragment> implements Unbinder {
    protected T target;

    /**
     * Each holds a view that received a click listener so unbind can detach it; the tv_carmodel
     * and tv_carlength entries are the same objects as the target's fields, kept apart because
     * unbind nulls those fields first.
     */
    private View view2131690048;
    private View view2131690038;
    private View view2131690041;

    @UiThread
    public LookCarLeftFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from source or the view is not of the requested
        // type, naming the field in the message.
        target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", AutoLinearLayout.class);
        target.fl_lookcarleft = Utils.findRequiredViewAsType(source, R.id.fl_lookcarleft, "field 'fl_lookcarleft'", FrameLayout.class);
        target.iv_carmodel = Utils.findRequiredViewAsType(source, R.id.iv_carmodel, "field 'iv_carmodel'", ImageView.class);
        target.iv_carlength = Utils.findRequiredViewAsType(source, R.id.iv_carlength, "field 'iv_carlength'", ImageView.class);
        target.tv_carmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tv_carmodel'", TextView.class);
        target.tv_carlength = Utils.findRequiredViewAsType(source, R.id.tv_carlength, "field 'tv_carlength'", TextView.class);
        target.ll_default = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'll_default'", LinearLayout.class);
        target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
        // lookcar_add, tv_carmodel and tv_carlength are bound here for clicks only, each
        // forwarding to one method of the target.
        view = Utils.findRequiredView(source, R.id.lookcar_add, "method 'onclick_lookcarAdd'");
        view2131690048 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_lookcarAdd();
            }
        });
        // tv_carmodel is fetched again by the same id, so it yields the view already stored in
        // target.tv_carmodel.
        view = Utils.findRequiredView(source, R.id.tv_carmodel, "method 'onclick_model'");
        view2131690038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_model();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_carlength, "method 'onclick_length'");
        view2131690041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_length();
            }
        });
    }

    /**
     * A null target means unbind already ran, so a second call throws IllegalStateException;
     * subclasses overriding it must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cdl = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ll_title = null;
        target.fl_lookcarleft = null;
        target.iv_carmodel = null;
        target.iv_carlength = null;
        target.tv_carmodel = null;
        target.tv_carlength = null;
        target.ll_default = null;
        target.list_null = null;

        // The saved references are needed here because target.tv_carmodel and target.tv_carlength
        // were just set to null.
        view2131690048.setOnClickListener(null);
        view2131690048 = null;
        view2131690038.setOnClickListener(null);
        view2131690038 = null;
        view2131690041.setOnClickListener(null);
        view2131690041 = null;

        // Nulled last, marking the binding as cleared for the check at the top.
        this.target = null;
    }
}
