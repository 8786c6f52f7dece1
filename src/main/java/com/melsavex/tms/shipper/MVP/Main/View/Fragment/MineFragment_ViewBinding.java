/*
 * Wires MineFragment's view fields and click methods to the views inside the layout root passed to
 * the constructor. The constructor looks up each required id, assigns the four view fields, and
 * for every clickable view stores it in its own field and attaches a DebouncingOnClickListener
 * that calls the matching fragment method. unbind reverses all of this, and because it clears
 * target at the end, a second call throws IllegalStateException.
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
import com.zhy.autolayout.AutoLinearLayout;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so that unbind can detach its listener later.
   */
  private View view2131690121;

  private View view2131690124;

  private View view2131690128;

  private View view2131690132;

  private View view2131690125;

  private View view2131690126;

  private View view2131690127;

  private View view2131690129;

  private View view2131690130;

  private View view2131690120;

  private View view2131690131;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is absent or has the
    // wrong type.
    target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", AutoLinearLayout.class);
    // tv_driver_name is both a field and a click target, so a single lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_driver_name, "field 'tv_driver_name' and method 'onclick_tv_driver_name'");
    target.tv_driver_name = Utils.castView(view, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
    view2131690121 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tv_driver_name();
      }
    });
    // tv_phone and ll are bound as fields only and get no listener.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", ImageView.class);
    // Views that only carry a click method are stored here and are never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
    view2131690124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_info, "method 'onClickMyInfo'");
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_share, "method 'onClickInvitefriends'");
    view2131690132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvitefriends();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_no, "method 'onclickOrderNo'");
    view2131690125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickOrderNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_yes, "method 'onclickOrderYes'");
    view2131690126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickOrderYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_ca, "method 'onclickOrderCa'");
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickOrderCa();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mind_send, "method 'onclick_pubgoods'");
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_pubgoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_receive, "method 'onclick_collectgoods'");
    view2131690130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_collectgoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_photo, "method 'onclick_head_photo'");
    view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_head_photo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_car, "method 'onclick_maturingcar'");
    view2131690131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_maturingcar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since every view field below is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets MineFragment.setUserVisibleHint see, through its null check, that
    // the view is gone.
    target.ll_windows = null;
    target.tv_driver_name = null;
    target.tv_phone = null;
    target.ll = null;

    // Each listener is detached so that a destroyed view can no longer call into the fragment.
    view2131690121.setOnClickListener(null);
    view2131690121 = null;
    view2131690124.setOnClickListener(null);
    view2131690124 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;
    view2131690132.setOnClickListener(null);
    view2131690132 = null;
    view2131690125.setOnClickListener(null);
    view2131690125 = null;
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690130.setOnClickListener(null);
    view2131690130 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;
    view2131690131.setOnClickListener(null);
    view2131690131 = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
