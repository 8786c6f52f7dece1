/*
 * ButterKnife binding that finds the close view in the activity's layout and routes its clicks to
 * onclick_close. unbind detaches the listener and drops both references, and a second unbind
 * throws.
 */
package com.melsavex.tms.shipper.MVP.Main.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
    protected T target;

    private View ivClose;

    @UiThread
    public QRCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;


        // Throws if iv_close is missing from the layout; the string names the bound method in that
        // error.
        ivClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onclick_close'");
        // Drops further clicks until the main thread's queue runs again, so a double tap calls
        // onclick_close once.
        ivClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick_close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so calling it again lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        ivClose.setOnClickListener(null);
        ivClose = null;

        this.target = null;
    }
}
