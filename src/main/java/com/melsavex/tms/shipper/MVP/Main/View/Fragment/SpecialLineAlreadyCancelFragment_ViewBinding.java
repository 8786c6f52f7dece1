/*
 * Finds the fragment's header views and container by id and stores them in its annotated fields,
 * then attaches debounced click listeners that call the two header click methods. The two clicked
 * row views are kept in fields so that `unbind` can detach their listeners. `unbind` clears every
 * view field and listener, and a second call throws because `target` is already null.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class SpecialLineAlreadyCancelFragment_ViewBinding<T extends SpecialLineAlreadyCancelFragment> implements Unbinder {
  protected T target;

  private View view2131690344;

  private View view2131690347;

  @UiThread
  public SpecialLineAlreadyCancelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has the wrong type; the
    // string names the field in that error.
    target.fl_specoalline = Utils.findRequiredViewAsType(source, R.id.fl_specoalline, "field 'fl_specoalline'", FrameLayout.class);
    target.iv_specialline_start = Utils.findRequiredViewAsType(source, R.id.iv_specialline_start, "field 'iv_specialline_start'", ImageView.class);
    target.iv_specialline_end = Utils.findRequiredViewAsType(source, R.id.iv_specialline_end, "field 'iv_specialline_end'", ImageView.class);
    target.tv_specialline_start = Utils.findRequiredViewAsType(source, R.id.tv_specialline_start, "field 'tv_specialline_start'", TextView.class);
    target.tv_specialline_end = Utils.findRequiredViewAsType(source, R.id.tv_specialline_end, "field 'tv_specialline_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_specialline_start, "method 'onclickSpecialLineStart'");
    view2131690344 = view;
    // DebouncingOnClickListener ignores a quick repeat tap, so one tap cannot run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSpecialLineStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_specialline_end, "method 'onclickSpecialLineEnd'");
    view2131690347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSpecialLineEnd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null `target` means `unbind` already ran; the call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_specoalline = null;
    target.iv_specialline_start = null;
    target.iv_specialline_end = null;
    target.tv_specialline_start = null;
    target.tv_specialline_end = null;

    // Detaching the listeners stops the views from holding references back to the fragment.
    view2131690344.setOnClickListener(null);
    view2131690344 = null;
    view2131690347.setOnClickListener(null);
    view2131690347 = null;

    this.target = null;
  }
}
