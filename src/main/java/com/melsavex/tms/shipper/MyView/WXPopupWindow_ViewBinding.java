/*
 * Links a WXPopupWindow to its inflated layout. The constructor looks up the four annotated views,
 * assigns them to the target's fields, and hooks the close image to onclick_iv_close. unbind
 * reverses all of this and may run only once.
 */
package com.melsavex.tms.shipper.MyView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class WXPopupWindow_ViewBinding<T extends WXPopupWindow> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public WXPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // and the field declarations must match.
        target.weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'weixin'", ImageView.class);
        target.pengyou = Utils.findRequiredViewAsType(source, R.id.iv_weixin_pengyou, "field 'pengyou'", ImageView.class);
        target.qr_code = Utils.findRequiredViewAsType(source, R.id.iv_weixin_qr_code, "field 'qr_code'", ImageView.class);
        target.all_qr_code = Utils.findRequiredViewAsType(source, R.id.all_qr_code, "field 'all_qr_code'", AutoLinearLayout.class);
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick_iv_close'");
        // DebouncingOnClickListener ignores further taps until the first one has been handled.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick_iv_close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the end of the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.weixin = null;
        target.pengyou = null;
        target.qr_code = null;
        target.all_qr_code = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
