/*
 * Connects PublicOrderActivity to its layout for ButterKnife. The constructor looks up twenty
 * views under source and stores them in the activity's fields. It then attaches debounced click
 * listeners that call eight of the activity's handler methods, and keeps each clicked view in a
 * private field. unbind reverses this: it nulls the activity's fields, removes each listener and
 * drops target. The constructor must run first, and unbind may run only once, because a null
 * target marks the binding as cleared.
 */
package com.melsavex.tms.shipper.MVP.PublicOrder.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PublicOrderActivity_ViewBinding<T extends PublicOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that null to detect a
   * second call.
   */
  protected T target;

  /**
   * This and the other view fields below keep each view that got a click listener, so unbind can
   * remove it later; each is assigned only in the constructor.
   */
  private View view2131689806;

  private View view2131689808;

  private View view2131689775;

  private View view2131689778;

  private View view2131689781;

  private View view2131689938;

  private View view2131689786;

  private View view2131689940;

  @UiThread
  public PublicOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_goodssource_start = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_start, "field 'tv_goodssource_start'", TextView.class);
    target.tv_goodssource_end = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_end, "field 'tv_goodssource_end'", TextView.class);
    target.tv_pub_other = Utils.findRequiredViewAsType(source, R.id.tv_pub_other, "field 'tv_pub_other'", TextView.class);
    target.tv_pub_goods = Utils.findRequiredViewAsType(source, R.id.tv_pub_goods, "field 'tv_pub_goods'", TextView.class);
    target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
    target.tv_pub_model = Utils.findRequiredViewAsType(source, R.id.tv_pub_model, "field 'tv_pub_model'", TextView.class);
    // The submit button is both stored in a field and given a listener, so it is looked up once as
    // a plain View and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_goodssourcepub, "field 'btn_goodssourcepub' and method 'commitClick'");
    target.btn_goodssourcepub = Utils.castView(view, R.id.btn_goodssourcepub, "field 'btn_goodssourcepub'", Button.class);
    view2131689808 = view;
    // DebouncingOnClickListener suppresses a click that arrives while a previous one is still
    // being handled, guarding commitClick and the other handlers against quick repeat taps.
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
    target.tv_goodssource_diver = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_diver, "field 'tv_goodssource_diver'", TextView.class);
    target.et_orderpub_startaddress = Utils.findRequiredViewAsType(source, R.id.et_orderpub_startaddress, "field 'et_orderpub_startaddress'", TextView.class);
    target.et_orderpub_endaddress = Utils.findRequiredViewAsType(source, R.id.et_orderpub_endaddress, "field 'et_orderpub_endaddress'", TextView.class);
    target.tv_goodssource_money = Utils.findRequiredViewAsType(source, R.id.tv_goodssource_money, "field 'tv_goodssource_money'", TextView.class);
    // The view already stored in tv_goodssource_diver is found again here only to attach
    // diverClick. The ll_diver lookup placed between these steps does not change which view
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_goodssource_diver, "method 'diverClick'");
    target.ll_diver = Utils.findRequiredViewAsType(source, R.id.ll_diver, "field 'll_diver'", LinearLayout.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diverClick();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goodssourcepub_start, "method 'startClick'");
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goodssourcepub_end, "method 'endClick'");
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endClick();
      }
    });
    // tv_pub_goods, tv_pub_model, tv_goodssource_date and tv_pub_other are each both a field and a
    // click target, so each is looked up a second time here; both lookups return the same view.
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
    view = Utils.findRequiredView(source, R.id.tv_pub_other, "method 'otherClick'");
    view2131689940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.tv_goodssource_diver = null;
    target.et_orderpub_startaddress = null;
    target.et_orderpub_endaddress = null;
    target.tv_goodssource_money = null;
    target.ll_diver = null;
    target.tv_title = null;
    target.bg = null;
    target.ll_btn_left = null;

    // Removing each listener matters because the anonymous listeners hold the activity, so a view
    // that outlives the activity would otherwise keep it reachable.
    view2131689808.setOnClickListener(null);
    view2131689808 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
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

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
