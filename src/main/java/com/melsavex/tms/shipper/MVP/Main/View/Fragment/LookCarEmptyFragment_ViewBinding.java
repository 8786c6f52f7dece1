/*
 * Connects a LookCarEmptyFragment to its inflated layout. The constructor looks up six image and
 * text views by id and stores them in the fragment's fields. It then finds the four header rows
 * and makes each click call the matching onclick_ method. The row views are kept in fields so that
 * unbind can detach their listeners; unbind also clears the fragment's view fields and the target,
 * and may run only once.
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

public class LookCarEmptyFragment_ViewBinding<T extends LookCarEmptyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable row, in the order start, end, model, length; the
   * numeric suffixes are used as they stand.
   */
  private View view2131690032;

  private View view2131690035;

  private View view2131690038;

  private View view2131690041;

  @UiThread
  public LookCarEmptyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.iv_carmodel = Utils.findRequiredViewAsType(source, R.id.iv_carmodel, "field 'iv_carmodel'", ImageView.class);
    target.iv_carlength = Utils.findRequiredViewAsType(source, R.id.iv_carlength, "field 'iv_carlength'", ImageView.class);
    target.tv_carmodel = Utils.findRequiredViewAsType(source, R.id.tv_carmodel, "field 'tv_carmodel'", TextView.class);
    target.tv_carlength = Utils.findRequiredViewAsType(source, R.id.tv_carlength, "field 'tv_carlength'", TextView.class);
    target.tv_carstart = Utils.findRequiredViewAsType(source, R.id.tv_carstart, "field 'tv_carstart'", TextView.class);
    target.tv_carend = Utils.findRequiredViewAsType(source, R.id.tv_carend, "field 'tv_carend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lookcar_start, "method 'onclick_start'");
    view2131690032 = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables clicks, so a rapid double tap does not open and then immediately close the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_start();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lookcar_end, "method 'onclick_end'");
    view2131690035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_end();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lookcar_model, "method 'onclick_model'");
    view2131690038 = view;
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
    // A second call finds target null and throws, so the fragment's unbinder must not be used
    // again after onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_carmodel = null;
    target.iv_carlength = null;
    target.tv_carmodel = null;
    target.tv_carlength = null;
    target.tv_carstart = null;
    target.tv_carend = null;

    // Detaching the listeners stops a stale row from calling back into a fragment whose view is
    // gone.
    view2131690032.setOnClickListener(null);
    view2131690032 = null;
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
    view2131690038.setOnClickListener(null);
    view2131690038 = null;
    view2131690041.setOnClickListener(null);
    view2131690041 = null;

    this.target = null;
  }
}
