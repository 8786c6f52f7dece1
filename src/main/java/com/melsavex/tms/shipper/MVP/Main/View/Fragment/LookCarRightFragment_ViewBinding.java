/*
 * Connects LookCarRightFragment to its layout. The constructor looks up four views by id, stores
 * them in the fragment's fields, and attaches click listeners that call onclick_model and
 * onclick_length. unbind undoes all of this: it nulls the fields, detaches both listeners and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package com.melsavex.tms.shipper.MVP.Main.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;

public class LookCarRightFragment_ViewBinding<T extends LookCarRightFragment> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept only so that unbind can remove their listeners.
   */
  private View view2131690038;

  private View view2131690041;

  @UiThread
  public LookCarRightFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_carmodel = Utils.findRequiredViewAsType(source, R.id.iv_carmodel, "field 'iv_carmodel'", ImageView.class);
    target.iv_carlength = Utils.findRequiredViewAsType(source, R.id.iv_carlength, "field 'iv_carlength'", ImageView.class);
    target.tv_carmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tv_carmodel'", TextView.class);
    target.tv_carlength = Utils.findRequiredViewAsType(source, R.id.tv_carlength, "field 'tv_carlength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lookcar_model, "method 'onclick_model'");
    view2131690038 = view;
    // The debouncing listener ignores a click that comes before the previous one's reset, so a
    // quick double tap does not open and close the picker at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_model();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lookcar_length, "method 'onclick_length'");
    view2131690041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_length();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so this guard makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_carmodel = null;
    target.iv_carlength = null;
    target.tv_carmodel = null;
    target.tv_carlength = null;

    view2131690038.setOnClickListener(null);
    view2131690038 = null;
    view2131690041.setOnClickListener(null);
    view2131690041 = null;

    this.target = null;
  }
}
