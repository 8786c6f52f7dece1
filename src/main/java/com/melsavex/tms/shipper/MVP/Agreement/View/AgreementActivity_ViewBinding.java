/*
 * Butter Knife view binding for AgreementActivity. The constructor finds the swipe-back layout,
 * title, back button and WebView inside source and writes them into the activity's package-visible
 * fields; unbind nulls them and the stored target.
 */
package com.melsavex.tms.shipper.MVP.Agreement.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    // Like the lines above, throws if the id is missing from source or the view is not a WebView.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeBackLayout = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.wv = null;

    // Dropping the reference lets the activity be released and marks the binding as cleared.
    this.target = null;
  }
}
