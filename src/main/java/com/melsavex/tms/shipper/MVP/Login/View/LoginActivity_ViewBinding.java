/*
 * Wires the views of LoginActivity's layout into its fields and routes their clicks to its handler
 * methods, and undoes all of it on request. The constructor looks up each view under the given
 * source view and casts it to the field's declared type. For nine clickable views it also installs
 * a debouncing listener that calls the matching method on target, and it keeps each of those views
 * in a private field. unbind reverses the work: it nulls every target field, detaches each stored
 * listener and drops the target, so it can succeed only once, after construction.
 */
package com.melsavex.tms.shipper.MVP.Login.View;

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

import com.melsavex.tms.shipper.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared by unbind, which treats null here
   * as the already-unbound marker.
   */
  protected T target;

  /**
   * This field and the eight view fields after it keep the clickable views found in the
   * constructor so that unbind can remove their listeners; each is assigned once and nulled by
   * unbind.
   */
  private View view2131689868;

  private View view2131689866;

  private View view2131689869;

  private View view2131689870;

  private View view2131689874;

  private View view2131689879;

  private View view2131689880;

  private View view2131689876;

  private View view2131689635;

  /**
   * Must run on the UI thread with the layout holding all these ids already under source. Any
   * missing id makes the lookup throw, and the quoted description names the field or method in the
   * message, so a layout change that drops a view fails here instead of leaving a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so one lookup serves the cast
    // into the field, the stored reference for unbind and the listener.
    View view;
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_pwd_login, "field 'et_pwd_login' and method 'onclick_pwdLogin'");
    target.et_pwd_login = Utils.castView(view, R.id.et_pwd_login, "field 'et_pwd_login'", TextView.class);
    view2131689868 = view;
    // The debouncing listener drops clicks that arrive in quick succession after one it has just
    // passed on, so rapid taps do not run onclick_pwdLogin twice; every clickable view below uses
    // the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, so the listener, and through it the view,
        // keeps the activity reachable until unbind removes the listener.
        target.onclick_pwdLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_code_login, "field 'et_code_login' and method 'onclick_codeLogin'");
    target.et_code_login = Utils.castView(view, R.id.et_code_login, "field 'et_code_login'", TextView.class);
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_codeLogin();
      }
    });
    target.ll_pwd_login_page = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login_page, "field 'll_pwd_login_page'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_hide, "field 'iv_login_hide' and method 'onclick_hide'");
    target.iv_login_hide = Utils.castView(view, R.id.iv_login_hide, "field 'iv_login_hide'", ImageView.class);
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_hide();
      }
    });
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.ll_code_login_page = Utils.findRequiredViewAsType(source, R.id.ll_code_login_page, "field 'll_code_login_page'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick_identifye'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_identifye();
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_code_login = Utils.findRequiredViewAsType(source, R.id.btn_code_login, "field 'btn_code_login'", Button.class);
    target.rl_login_top = Utils.findRequiredViewAsType(source, R.id.rl_login_top, "field 'rl_login_top'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", AutoRelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_login_arrow = Utils.findRequiredViewAsType(source, R.id.iv_login_arrow, "field 'iv_login_arrow'", ImageView.class);
    target.iv_login_arrow2 = Utils.findRequiredViewAsType(source, R.id.iv_login_arrow2, "field 'iv_login_arrow2'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.ll_login_down = Utils.findRequiredViewAsType(source, R.id.ll_login_down, "field 'll_login_down'", AutoLinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // From here on the views are only click targets and not fields of target, so findRequiredView
    // is used without a cast.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onclik_login'");
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik_login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onclick_forget'");
    view2131689879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_login_register, "method 'onclick_register'");
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_register();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_coach, "method 'onclick_register2'");
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_register2();
      }
    });
    // Last binding; once the constructor returns, every stored view is non-null, which unbind
    // relies on when it calls setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.tv_call_weChat, "method 'onclick_callService'");
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_callService();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null; an override must
   * call super, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to its views after unbinding, so the
    // view tree can be collected even if the activity object outlives it.
    target.ll_login = null;
    target.et_pwd_login = null;
    target.et_code_login = null;
    target.ll_pwd_login_page = null;
    target.iv_login_hide = null;
    target.et_account = null;
    target.et_login_password = null;
    target.ll_code_login_page = null;
    target.et_phone = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.btn_code_login = null;
    target.rl_login_top = null;
    target.rl_title = null;
    target.tv_title = null;
    target.iv_login_arrow = null;
    target.iv_login_arrow2 = null;
    target.ll = null;
    target.ll_login_down = null;
    target.rl_root = null;
    target.rl = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, and nulling the field drops this binding's own reference to the view.
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
