package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtevia.View.LoadingView;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Steps the account tests share: the next screen checked, the login pages, buttons that must be
 * enabled, requests waited for.
 */
abstract class AccountSteps extends AppTestBase {

  /** Starts the screen the given one started last, as the system would; it must be of the class. */
  <A extends Activity> A next(Activity from, Class<A> expected) {
    Activity next = follow(from);
    assertEquals(expected, next.getClass());
    return expected.cast(next);
  }

  /** The login gate of the mine tab: its "登录/注册" opens the login screen with isfinish "40". */
  LoginNewActivity loginFromMineTab(IndexActivity index) {
    tapMainTab(index, 3);
    assertEquals("登录/注册", text(index, R.id.tv_driver_name));
    click(index, R.id.tv_driver_name);
    LoginNewActivity login = next(index, LoginNewActivity.class);
    assertEquals("40", login.getIntent().getStringExtra("isfinish"));
    return login;
  }

  /** Logs in on the login screen's phone-and-password page. */
  static void passwordLogin(LoginNewActivity login, String phone, String password) {
    click(page(login, R.id.tv_userlogin_p), R.id.tv_userlogin_p);
    View page = page(login, R.id.tv_userlogin_v);
    typeKeyByKey(page, R.id.et_account, phone);
    typeKeyByKey(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();
  }

  /** Logs in on the login screen's organisation page, opened by the title's 机构登录. */
  static void organisationLogin(LoginNewActivity login, String sysCode, String account, String password) {
    click(login, R.id.tv_right_txt);
    View page = page(login, R.id.et_syscode);
    typeKeyByKey(page, R.id.et_syscode, sysCode);
    typeKeyByKey(page, R.id.et_account, account);
    typeKeyByKey(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();
  }

  /** The page of the login screen's pager that holds the view. */
  static View page(LoginNewActivity login, int id) {
    return pagerPage(login.findViewById(R.id.viewPager), id);
  }

  /** Taps a button that a person can tap: it must be enabled. */
  static void tap(View root, int id) {
    View button = root.findViewById(id);
    assertTrue(root.getResources().getResourceEntryName(id) + " is disabled", button.isEnabled());
    click(root, id);
  }

  static void tap(Activity activity, int id) {
    tap(activity.getWindow().getDecorView(), id);
  }

  static boolean enabled(View root, int id) {
    return root.findViewById(id).isEnabled();
  }

  static boolean enabled(Activity activity, int id) {
    return activity.findViewById(id).isEnabled();
  }

  /** The dialog on screen, or fails. */
  static Dialog shownDialog() {
    Dialog dialog = latestDialog();
    assertNotNull("no dialog", dialog);
    assertTrue("the last dialog is closed", dialog.isShowing());
    return dialog;
  }

  /** Taps the view of the tree that shows this text. */
  static void tapText(View root, String label) {
    View view = find(root, label);
    if (view == null) {
      fail("nothing shows " + label + " in " + texts(root));
    }
    view.performClick();
    idleFor(10);
  }

  private static View find(View view, String label) {
    if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View hit = find(group.getChildAt(i), label);
        if (hit != null) {
          return hit;
        }
      }
    }
    return null;
  }

  static String pref(String key) {
    return SharedPreferencesUtil.getSP(context(), key);
  }

  /**
   * Taps a button that sends a request and waits for the server's answer: the loading dialog the
   * request opened has closed again.
   */
  static void send(View root, int id) {
    int before = ShadowDialog.getShownDialogs().size();
    tap(root, id);
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    Dialog loading = null;
    for (int i = before; i < shown.size(); i++) {
      if (shown.get(i) instanceof LoadingView) {
        loading = shown.get(i);
      }
    }
    assertNotNull("no request was sent", loading);
    Dialog request = loading;
    waitUntil("the server's answer", () -> !request.isShowing());
  }

  static void send(Activity activity, int id) {
    send(activity.getWindow().getDecorView(), id);
  }

  /** Taps a view that sends no request: no loading dialog opens. */
  static void clickSendsNothing(View root, int id) {
    int before = ShadowDialog.getShownDialogs().size();
    click(root, id);
    assertEquals("a dialog opened", before, ShadowDialog.getShownDialogs().size());
  }

  static void clickSendsNothing(Activity activity, int id) {
    clickSendsNothing(activity.getWindow().getDecorView(), id);
  }

  /** Waits for the stored token the login screen saves. */
  static void waitForLogin() {
    waitUntil("the stored token", () -> !pref("token").isEmpty());
  }
}
