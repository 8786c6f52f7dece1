/*
 * Binds the goods-publish screen's views and click handlers onto a PublicActivity. The constructor
 * looks up each required view in source, stores it in a field of the target and attaches debounced
 * listeners that call the activity's click methods. The seven views with listeners are also kept
 * in private fields. unbind undoes everything once: it clears the target's view fields, detaches
 * and drops each kept listener, then clears target, so calling it a second time throws.
 */
package com.melsavex.tms.shipper.MVP.Public.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PublicActivity_ViewBinding<T extends PublicActivity> implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, and that null is what makes a
     * repeated unbind fail.
     */
    protected T target;

    /**
     * The seven views with click listeners are kept here because unbind clears the target's fields
     * before it removes the listeners, so these references are still needed at that point.
     */
    private View view2131689808;
    private View view2131689775;
    private View view2131689778;
    private View view2131689781;
    private View view2131689938;
    private View view2131689786;
    private View view2131689940;

    /**
     * Must run on the UI thread. If source lacks any required id, or a view has the wrong type,
     * the lookup throws with the quoted field or method description, and the target is left only
     * partly bound.
     */
    @UiThread
    public PublicActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tv_goodssource_start = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_start, "field 'tv_goodssource_start'", TextView.class);
        target.tv_goodssource_end = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_end, "field 'tv_goodssource_end'", TextView.class);
        target.tv_pub_other = Utils.findRequiredViewAsType(source, R.id.tv_pub_other, "field 'tv_pub_other'", TextView.class);
        target.tv_pub_goods = Utils.findRequiredViewAsType(source, R.id.tv_pub_goods, "field 'tv_pub_goods'", TextView.class);
        target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
        target.tv_pub_model = Utils.findRequiredViewAsType(source, R.id.tv_pub_model, "field 'tv_pub_model'", TextView.class);
        // The submit button is fetched as a plain View so that one reference can be both cast into
        // the Button field and given the commitClick listener; castView throws if the view is not
        // a Button.
        view = Utils.findRequiredView(source, R.id.btn_goodssourcepub, "field 'btn_goodssourcepub' and method 'commitClick'");
        target.btn_goodssourcepub = Utils.castView(view, R.id.btn_goodssourcepub, "field 'btn_goodssourcepub'", Button.class);
        view2131689808 = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a fast double
        // tap on submit calls commitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commitClick();
            }
        });
        target.tv_goodssource_date = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_date, "field 'tv_goodssource_date'", TextView.class);
        target.et_goodssource_weight = Utils.findRequiredViewAsType(source, R.id.et_goodssource_weight, "field 'et_goodssource_weight'", EditText.class);
        target.et_goodssource_volume = Utils.findRequiredViewAsType(source, R.id.et_goodssource_volume, "field 'et_goodssource_volume'", EditText.class);
        target.et_goodssource_count = Utils.findRequiredViewAsType(source, R.id.et_goodssource_count, "field 'et_goodssource_count'", EditText.class);
        target.et_goodssource_money = Utils.findRequiredViewAsType(source, R.id.et_goodssource_money, "field 'et_goodssource_money'", EditText.class);
        target.tv_goodssource_money = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_money, "field 'tv_goodssource_money'", TextView.class);
        // The view with id et_project_name goes into the field tv_project_name. The type check is
        // only against TextView, so an EditText also passes because it extends TextView.
        target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'tv_project_name'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // bg is bound as a plain View with no type check.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
        // tv_goodssource_start is looked up a second time here only to attach startClick; the
        // field and the listener end up on the same view.
        view = Utils.findRequiredView(source, R.id.tv_goodssource_start, "method 'startClick'");
        view2131689775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goodssource_end, "method 'endClick'");
        view2131689778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pub_goods, "method 'goodsClick'");
        view2131689781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goodsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pub_model, "method 'modelClick'");
        view2131689938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.modelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goodssource_date, "method 'dateClick'");
        view2131689786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateClick();
            }
        });
        // This is the last of the seven listeners; unbind detaches them in the same order they
        // were attached here.
        view = Utils.findRequiredView(source, R.id.tv_pub_other, "method 'otherClick'");
        view2131689940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.otherClick();
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version, or the fields and listeners stay
     * bound.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call, or any call after the bindings are cleared, throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the fields releases the activity's hold on the view hierarchy; after this the
        // activity must not use any of these fields.
        target.tv_goodssource_start = null;
        target.tv_goodssource_end = null;
        target.tv_pub_other = null;
        target.tv_pub_goods = null;
        target.rl_windows = null;
        target.tv_pub_model = null;
        target.btn_goodssourcepub = null;
        target.tv_goodssource_date = null;
        target.et_goodssource_weight = null;
        target.et_goodssource_volume = null;
        target.et_goodssource_count = null;
        target.et_goodssource_money = null;
        target.tv_goodssource_money = null;
        target.tv_project_name = null;
        target.tv_title = null;
        target.bg = null;
        target.ll_btn_left = null;

        // Each anonymous listener captured the final target, so removing the listeners also drops
        // the views' references to the activity.
        view2131689808.setOnClickListener(null);
        view2131689808 = null;
        view2131689775.setOnClickListener(null);
        view2131689775 = null;
        view2131689778.setOnClickListener(null);
        view2131689778 = null;
        view2131689781.setOnClickListener(null);
        view2131689781 = null;
        view2131689938.setOnClickListener(null);
        view2131689938 = null;
        view2131689786.setOnClickListener(null);
        view2131689786 = null;
        view2131689940.setOnClickListener(null);
        view2131689940 = null;

        // Clearing target marks this binding as used up; the null check above relies on it.
        this.target = null;
    }
}
