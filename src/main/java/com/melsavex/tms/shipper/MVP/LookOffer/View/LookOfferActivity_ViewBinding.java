/*
 * Connects a LookOfferActivity to its layout. The constructor looks up fourteen views in source by
 * id and writes them into the activity's fields. It then finds three more clickable rows and sends
 * their clicks to oncClick_lookoffer_time, oncClick_lookoffer_price and oncClick_lookoffer_all on
 * the activity. Those three rows are kept in private fields because unbind needs them to detach
 * the listeners. unbind reverses all of this and can run only once: it nulls target, and it throws
 * if target is already null.
 */
package com.melsavex.tms.shipper.MVP.LookOffer.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LookOfferActivity_ViewBinding<T extends LookOfferActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and a null here is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * These clickable views are kept only so unbind can remove their listeners. Each one is found
     * in the constructor and set back to null in unbind.
     */
    private View view2131690075;
    private View view2131690077;
    private View view2131690073;

    @UiThread
    public LookOfferActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another class. So the layout must contain every one of these ids with the
        // expected view type.
        target.lookoffer_refreshLayout = Utils.findRequiredViewAsType(source, R.id.lookoffer_refreshLayout, "field 'lookoffer_refreshLayout'", SmartRefreshLayout.class);
        target.lookoffer_recyclerView = Utils.findRequiredViewAsType(source, R.id.lookoffer_recyclerView, "field 'lookoffer_recyclerView'", RecyclerView.class);
        target.tv_lookoffer_id = Utils.findRequiredViewAsType(source, R.id.tv_lookoffer_id, "field 'tv_lookoffer_id'", TextView.class);
        target.ll_lookoffer_showpop = Utils.findRequiredViewAsType(source, R.id.ll_lookoffer_showpop, "field 'll_lookoffer_showpop'", LinearLayout.class);
        target.tv_countdowntimer = Utils.findRequiredViewAsType(source, R.id.tv_countdowntimer, "field 'tv_countdowntimer'", TextView.class);
        target.iv_offer_time = Utils.findRequiredViewAsType(source, R.id.iv_offer_time, "field 'iv_offer_time'", ImageView.class);
        target.iv_offer_price = Utils.findRequiredViewAsType(source, R.id.iv_offer_price, "field 'iv_offer_price'", ImageView.class);
        target.list_null = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'list_null'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
        // One local is reused for each of the three clickable rows. The field assignment right
        // after each lookup keeps the reference for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_lookoffer_time, "method 'oncClick_lookoffer_time'");
        view2131690075 = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled. The anonymous class captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick_lookoffer_time();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lookoffer_price, "method 'oncClick_lookoffer_price'");
        view2131690077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick_lookoffer_price();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lookoffer_all, "method 'oncClick_lookoffer_all'");
        view2131690073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oncClick_lookoffer_all();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call, or one after target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.lookoffer_refreshLayout = null;
        target.lookoffer_recyclerView = null;
        target.tv_lookoffer_id = null;
        target.ll_lookoffer_showpop = null;
        target.tv_countdowntimer = null;
        target.iv_offer_time = null;
        target.iv_offer_price = null;
        target.list_null = null;
        target.tv_title = null;
        target.ll_btn_left = null;
        target.tv_time = null;
        target.tv_price = null;
        target.tv_all = null;
        target.ll_bg = null;

        // Listeners are removed before the references are dropped. Otherwise the views would keep
        // pointing at the activity through the captured target.
        view2131690075.setOnClickListener(null);
        view2131690075 = null;
        view2131690077.setOnClickListener(null);
        view2131690077 = null;
        view2131690073.setOnClickListener(null);
        view2131690073 = null;

        this.target = null;
    }
}
