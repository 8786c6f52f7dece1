/*
 * Binds the fragment's annotated view fields and two header click handlers against an inflated
 * view, and clears them again on unbind. Lookups go through ButterKnife's Utils, which fails when
 * a required view is missing or has the wrong type.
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

public class SpecialLineAlreadyOpenedFragment_ViewBinding<T extends SpecialLineAlreadyOpenedFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewSpecialLineStart;

  private View viewSpecialLineEnd;

  @UiThread
  public SpecialLineAlreadyOpenedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fl_specoalline = Utils.findRequiredViewAsType(source, R.id.fl_specoalline, "field 'fl_specoalline'", FrameLayout.class);
    target.iv_specialline_start = Utils.findRequiredViewAsType(source, R.id.iv_specialline_start, "field 'iv_specialline_start'", ImageView.class);
    target.iv_specialline_end = Utils.findRequiredViewAsType(source, R.id.iv_specialline_end, "field 'iv_specialline_end'", ImageView.class);
    target.tv_specialline_start = Utils.findRequiredViewAsType(source, R.id.tv_specialline_start, "field 'tv_specialline_start'", TextView.class);
    target.tv_specialline_end = Utils.findRequiredViewAsType(source, R.id.tv_specialline_end, "field 'tv_specialline_end'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_specialline_start, "method 'onclickSpecialLineStart'");
    viewSpecialLineStart = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so one
    // tap toggles a picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickSpecialLineStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_specialline_end, "method 'onclickSpecialLineEnd'");
    viewSpecialLineEnd = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_specoalline = null;
    target.iv_specialline_start = null;
    target.iv_specialline_end = null;
    target.tv_specialline_start = null;
    target.tv_specialline_end = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewSpecialLineStart.setOnClickListener(null);
    viewSpecialLineStart = null;
    viewSpecialLineEnd.setOnClickListener(null);
    viewSpecialLineEnd = null;

    this.target = null;
  }
}
