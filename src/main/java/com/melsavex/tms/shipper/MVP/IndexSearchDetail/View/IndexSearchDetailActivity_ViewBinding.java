/*
 * Connects the activity's bound view fields to views found in a source view, and releases them
 * again. The constructor looks up each id with ButterKnife's findRequiredViewAsType, whose
 * description string names the field in the error raised for a missing or wrongly typed view.
 * unbind nulls every field and then the target, so the views can be released after destroy. The
 * activity calls unbind in onDestroy on the Unbinder returned by ButterKnife.bind.
 */
package com.melsavex.tms.shipper.MVP.IndexSearchDetail.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Generic in T so a subclass of the activity can reuse the same bindings.
 */
public class IndexSearchDetailActivity_ViewBinding<T extends IndexSearchDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public IndexSearchDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.recyclerView_goods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerView_goods'", RecyclerView.class);
        target.tv_start_city = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
        target.tv_end_city = Utils.findRequiredViewAsType(source, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
        target.tv_title_order = Utils.findRequiredViewAsType(source, R.id.tv_title_order, "field 'tv_title_order'", TextView.class);
        target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        target.ll_station = Utils.findRequiredViewAsType(source, R.id.ll_station, "field 'll_station'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.ll_btn_left = null;
        target.mapView = null;
        target.mRecyclerView = null;
        target.recyclerView_goods = null;
        target.tv_start_city = null;
        target.tv_end_city = null;
        target.tv_title_order = null;
        target.ll_all = null;
        target.ll_station = null;

        // Dropping the reference lets the activity be collected and arms the check above.
        this.target = null;
    }
}
