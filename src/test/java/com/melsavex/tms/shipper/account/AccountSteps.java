package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtevia.View.LoadingView;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the account tests share: the app from its start, the tabs, typing key by key.
 */
abstract class AccountSteps extends AppTestBase {

  <A extends Activity> A open(Class<A> cls, Intent intent) {
    return launch(cls, intent);
  }

  /** Starts the screen the given one started last, as the system would. */
  Activity next(Activity from) {
    return follow(from);
  }

  <A extends Activity> A next(Activity from, Class<A> expected) {
    Activity next = next(from);
    assertEquals(expected, next.getClass());
    return expected.cast(next);
  }

  /** The splash with the privacy consent given, then the main screen it opens. */
  IndexActivity openApp() {
    return startApp();
  }

  /** Taps a tab of the main screen. */
  static void tab(IndexActivity index, int position) {
    TabLayout tabs = index.findViewById(R.id.tabLayout);
    ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
    idleFor(100);
  }

  /** The login gate of the mine tab: its "登录/注册" opens the login screen with isfinish "40". */
  LoginNewActivity loginFromMineTab(IndexActivity index) {
    tab(index, 3);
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
    keys(page, R.id.et_account, phone);
    keys(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();
  }

  /** Logs in on the login screen's organisation page, opened by the title's 机构登录. */
  static void organisationLogin(LoginNewActivity login, String sysCode, String account, String password) {
    click(login, R.id.tv_right_txt);
    View page = page(login, R.id.et_syscode);
    keys(page, R.id.et_syscode, sysCode);
    keys(page, R.id.et_account, account);
    keys(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();
  }

  /** The page of the login screen's pager that holds the view. */
  static View page(LoginNewActivity login, int id) {
    return pagerPage(login.findViewById(R.id.viewPager), id);
  }

  /** Types text key by key, so the screen's input filters see each key as typed. */
  static void keys(View root, int id, String text) {
    EditText field = root.findViewById(id);
    for (char c : text.toCharArray()) {
      field.append(String.valueOf(c));
    }
  }

  static void keys(Activity activity, int id, String text) {
    keys(activity.getWindow().getDecorView(), id, text);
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

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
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
