/*
 * Wires FeedBackActivity's annotated fields and click handler to the views under a given root. The
 * constructor looks up each view by id, checks its type, stores it on the target, and attaches a
 * debounced click listener to the commit button. unbind undoes all of this exactly once.
 */
package com.melsavex.tms.shipper.MVP.FeedBack.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the commit button's listener.
     */
    private View view2131689680;

    @UiThread
    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
        target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        view2131689680 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, limiting duplicate submissions from
        // fast taps on the commit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call fails here instead of writing
        // to a detached activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.et_title = null;
        target.et_question = null;
        target.tv_title = null;
        target.ll_btn_left = null;
        target.swipeBackLayout = null;

        view2131689680.setOnClickListener(null);
        view2131689680 = null;

        this.target = null;
    }
}
