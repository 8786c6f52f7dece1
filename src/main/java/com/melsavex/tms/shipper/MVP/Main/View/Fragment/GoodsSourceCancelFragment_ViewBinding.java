/*
 * Connects GoodsSourceCancelFragment's three @BindView fields to views looked up by id in its
 * inflated layout, and nulls them again when unbind is called.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.melsavex.tms.shipper.R;

public class GoodsSourceCancelFragment_ViewBinding<T extends GoodsSourceCancelFragment> implements Unbinder {
    protected T target;

    @UiThread
    public GoodsSourceCancelFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the
        // field in the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.recyclerView = null;
        target.list_null = null;

        // Dropping the target marks this binding as cleared for the check above.
        this.target = null;
    }
}
