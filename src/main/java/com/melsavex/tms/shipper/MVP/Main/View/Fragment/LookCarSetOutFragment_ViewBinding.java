/*
 * Connects LookCarSetOutFragment's three view fields to views found by id under the given root
 * view, and sets them back to null on unbind. findRequiredViewAsType fails when a view with that
 * id is missing or has another type. The string passed with each id names the field in that
 * failure's message.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class LookCarSetOutFragment_ViewBinding<T extends LookCarSetOutFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LookCarSetOutFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.gv_setout_his = Utils.findRequiredViewAsType(source, R.id.gv_setout_his, "field 'gv_setout_his'", GridView.class);
        target.gv_setout_all = Utils.findRequiredViewAsType(source, R.id.gv_setout_all, "field 'gv_setout_all'", GridView.class);
        target.tv_pca_before = Utils.findRequiredViewAsType(source, R.id.tv_pca_before, "field 'tv_pca_before'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.gv_setout_his = null;
        target.gv_setout_all = null;
        target.tv_pca_before = null;

        this.target = null;
    }
}
