/*
 * Connects LookCarFragment's bound fields and click methods to the views of an inflated layout,
 * and later undoes that link. The constructor looks up each id in source, casts the view to the
 * field's type and assigns it, and four views also get a DebouncingOnClickListener that calls the
 * matching onclick method. unbind, reached through the Unbinder the fragment keeps, nulls the
 * fields, detaches those listeners and then refuses a second call.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.MyView.ClearEditText;
import com.melsavex.tms.shipper.R;

/**
 * T lets this binding serve subclasses of LookCarFragment, since all fields and methods are
 * reached through target.
 */
public class LookCarFragment_ViewBinding<T extends LookCarFragment> implements Unbinder {
    protected T target;

    /**
     * Views that got click listeners, kept so unbind can detach them after the target's fields are
     * nulled; the tv_cat_cancel view has no target field, so its entry is the only reference to
     * it.
     */
    private View view2131690027;
    private View view2131690029;
    private View view2131690031;
    private View view2131689875;

    @UiThread
    public LookCarFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // string names the field for that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        // Views with both a field and a click method are fetched once untyped, then cast for the
        // field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_lookcarleft, "field 'll_lookcarleft' and method 'onclick_left'");
        target.ll_lookcarleft = Utils.castView(view, R.id.ll_lookcarleft, "field 'll_lookcarleft'", LinearLayout.class);
        view2131690027 = view;
        // The debouncing listener ignores clicks that follow an accepted one too quickly, so a
        // double tap does not run onclick_left twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_left();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lookcarright, "field 'll_lookcarright' and method 'onclick_right'");
        target.ll_lookcarright = Utils.castView(view, R.id.ll_lookcarright, "field 'll_lookcarright'", LinearLayout.class);
        view2131690029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_right();
            }
        });
        target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", LinearLayout.class);
        target.tv_lookcarleft = Utils.findRequiredViewAsType(source, R.id.tv_lookcarleft, "field 'tv_lookcarleft'", TextView.class);
        target.tv_lookcarright = Utils.findRequiredViewAsType(source, R.id.tv_lookcarright, "field 'tv_lookcarright'", TextView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_car_main = Utils.findRequiredViewAsType(source, R.id.ll_car_main, "field 'll_car_main'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_car_search, "field 'iv_car_search' and method 'onclick_search'");
        target.iv_car_search = Utils.castView(view, R.id.iv_car_search, "field 'iv_car_search'", ImageView.class);
        view2131690031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_search();
            }
        });
        target.et_car_search = Utils.findRequiredViewAsType(source, R.id.et_car_search, "field 'et_car_search'", ClearEditText.class);
        // tv_cat_cancel is needed only for its click, so nothing is assigned to the target.
        view = Utils.findRequiredView(source, R.id.tv_cat_cancel, "method 'onclick_cancel'");
        view2131689875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_cancel();
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this version. A null target means the binding is
     * already cleared, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.ll_lookcarleft = null;
        target.ll_lookcarright = null;
        target.ll_windows = null;
        target.tv_lookcarleft = null;
        target.tv_lookcarright = null;
        target.ll_search = null;
        target.ll_car_main = null;
        target.iv_car_search = null;
        target.et_car_search = null;

        // The anonymous listeners hold the target, so they are removed to stop a view kept
        // elsewhere from keeping the fragment reachable.
        view2131690027.setOnClickListener(null);
        view2131690027 = null;
        view2131690029.setOnClickListener(null);
        view2131690029 = null;
        view2131690031.setOnClickListener(null);
        view2131690031 = null;
        view2131689875.setOnClickListener(null);
        view2131689875 = null;

        // Nulled last, marking the binding as cleared for the check at the top.
        this.target = null;
    }
}
