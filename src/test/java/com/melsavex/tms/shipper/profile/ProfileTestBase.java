package com.melsavex.tms.shipper.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.MineFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The ways into the profile screens that the app itself offers, shared by this package's tests. */
abstract class ProfileTestBase extends AppTestBase {

  /** Taps the Mine tab of the main screen and returns the tab's view. */
  static View mineTab(IndexActivity index) {
    tapMainTab(index, 3);
    return fragment(index, MineFragment.class).getView();
  }

  /** Taps the left button of a dialog made by CustomAlertDialogCreater (its 确定). */
  static void confirm(Dialog dialog) {
    dialog.findViewById(R.id.alert_dialog_ok).performClick();
    idleFor(100);
  }

  /** Does something and waits for the toast it leads to, also when the same text was shown before. */
  static String nextToast(Runnable action) {
    int before = ShadowToast.shownToastCount();
    action.run();
    waitUntil("a toast", () -> ShadowToast.shownToastCount() > before);
    return toast();
  }

  /** The login screen switched to its organisation page (机构登录), as a person does. */
  static LoginNewActivity organisationLoginPage() {
    LoginNewActivity login = launch(LoginNewActivity.class);
    click(login, R.id.tv_right_txt);
    return login;
  }

  /** Logs in on the organisation page with organisation code, account and password. */
  static void loginToOrganisation(String syscode, String account, String password) {
    LoginNewActivity login = organisationLoginPage();
    View page = pagerPage(login.findViewById(R.id.viewPager), R.id.et_syscode);
    type(page, R.id.et_syscode, syscode);
    type(page, R.id.et_account, account);
    type(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    click(page, R.id.btn_pwd_login);
    waitUntil("login (last toast: " + toast() + ")",
        () -> !SharedPreferencesUtil.getSP(login, "token").isEmpty());
  }

  static PopupWindow latestPopup() {
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  /** The intent the activity started last, checked for its target. */
  static Intent started(Activity from, Class<?> cls) {
    Intent next = shadowOf(from).peekNextStartedActivity();
    assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
    return next;
  }
}
