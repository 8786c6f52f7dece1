/*
 * Wires the personal-data layout into fields of a PersonalDataActivity and routes taps on six
 * views to its handler methods, then undoes both on teardown. The constructor runs on the UI
 * thread against the inflated root view. It looks up each id, assigns the typed view to the
 * activity's field and keeps its own reference to each clickable view. unbind reverses this by
 * nulling every activity field, detaching the six listeners and dropping the target, and may be
 * called only once.
 */
package com.melsavex.tms.shipper.MVP.PersonalData.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liuguangqiang.swipeback.SwipeBackLayout;
import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that null is how it detects a second call.
   */
  protected T target;

  /**
   * This field and the five below exist so unbind can remove each listener from the same view it
   * was set on, because the activity's fields are cleared first.
   */
  private View identityJustClickView;

  private View identityBackClickView;

  private View companyPicClickView;

  private View photoPicClickView;

  private View rightTxtClickView;

  private View authenticationClickView;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tap area is the surrounding ll_identity_just layout, and the ImageView inside it is
    // bound separately. The description string is used only in the error ButterKnife throws if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.ll_identity_just, "method 'onclik_identityJust'");
    target.iv_identity_just = Utils.findRequiredViewAsType(source, R.id.iv_identity_just, "field 'iv_identity_just'", ImageView.class);
    identityJustClickView = view;
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik_identityJust();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_identity_back, "method 'onclik_identityBack'");
    target.iv_identity_back = Utils.findRequiredViewAsType(source, R.id.iv_identity_back, "field 'iv_identity_back'", ImageView.class);
    identityBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik_identityBack();
      }
    });
    // The company-picture layout dispatches to onclik_identityPic, so a rename of either side must
    // keep this call in step.
    view = Utils.findRequiredView(source, R.id.ll_company_pic, "method 'onclik_identityPic'");
    target.iv_company_pic = Utils.findRequiredViewAsType(source, R.id.iv_company_pic, "field 'iv_company_pic'", ImageView.class);
    companyPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik_identityPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_pic, "method 'onclik_photoPic'");
    target.iv_photo_pic = Utils.findRequiredViewAsType(source, R.id.iv_photo_pic, "field 'iv_photo_pic'", ImageView.class);
    photoPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik_photoPic();
      }
    });
    target.et_true_name = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'et_true_name'", EditText.class);
    target.et_true_identity = Utils.findRequiredViewAsType(source, R.id.et_true_identity, "field 'et_true_identity'", EditText.class);
    target.tv_true_number = Utils.findRequiredViewAsType(source, R.id.tv_true_number, "field 'tv_true_number'", TextView.class);
    target.et_true_company = Utils.findRequiredViewAsType(source, R.id.et_true_company, "field 'et_true_company'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_btn_left = Utils.findRequiredViewAsType(source, R.id.ll_btn_left, "field 'll_btn_left'", AutoLinearLayout.class);
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipeBackLayout, "field 'swipeBackLayout'", SwipeBackLayout.class);
    // These four layouts were already looked up above for their clicks. Here they are fetched
    // again as RelativeLayout, which fails at bind time if the layout declares another view type.
    target.ll_identity_just = Utils.findRequiredViewAsType(source, R.id.ll_identity_just, "field 'll_identity_just'", RelativeLayout.class);
    target.ll_identity_back = Utils.findRequiredViewAsType(source, R.id.ll_identity_back, "field 'll_identity_back'", RelativeLayout.class);
    target.ll_company_pic = Utils.findRequiredViewAsType(source, R.id.ll_company_pic, "field 'll_company_pic'", RelativeLayout.class);
    target.ll_photo_pic = Utils.findRequiredViewAsType(source, R.id.ll_photo_pic, "field 'll_photo_pic'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, because castView checks the type of
    // the view already found instead of searching again.
    view = Utils.findRequiredView(source, R.id.tv_right_txt, "field 'tv_right_txt' and method 'edit'");
    target.tv_right_txt = Utils.castView(view, R.id.tv_right_txt, "field 'tv_right_txt'", TextView.class);
    rightTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.ll_windows = Utils.findRequiredViewAsType(source, R.id.ll_windows, "field 'll_windows'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'btn_authentication' and method 'onclick_authentication'");
    target.btn_authentication = Utils.castView(view, R.id.btn_authentication, "field 'btn_authentication'", Button.class);
    authenticationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_authentication();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_true_number_status = Utils.findRequiredViewAsType(source, R.id.tv_true_number_status, "field 'tv_true_number_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding views of a layout it no longer shows.
    target.iv_identity_just = null;
    target.iv_identity_back = null;
    target.iv_company_pic = null;
    target.iv_photo_pic = null;
    target.et_true_name = null;
    target.et_true_identity = null;
    target.tv_true_number = null;
    target.et_true_company = null;
    target.tv_title = null;
    target.ll_btn_left = null;
    target.swipeBackLayout = null;
    target.ll_identity_just = null;
    target.ll_identity_back = null;
    target.ll_company_pic = null;
    target.ll_photo_pic = null;
    target.tv_right_txt = null;
    target.ll_windows = null;
    target.btn_authentication = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv_true_number_status = null;

    // Removing the listeners breaks the link from each view back to the activity captured in the
    // anonymous classes.
    identityJustClickView.setOnClickListener(null);
    identityJustClickView = null;
    identityBackClickView.setOnClickListener(null);
    identityBackClickView = null;
    companyPicClickView.setOnClickListener(null);
    companyPicClickView = null;
    photoPicClickView.setOnClickListener(null);
    photoPicClickView = null;
    rightTxtClickView.setOnClickListener(null);
    rightTxtClickView = null;
    authenticationClickView.setOnClickListener(null);
    authenticationClickView = null;

    this.target = null;
  }
}
