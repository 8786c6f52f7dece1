/*
 * Drives the login screen from each gated main tab and checks what a login leaves behind. Every
 * test starts the app, reaches LoginNewActivity through a tab's gate, and types key by key into
 * the pager page that holds a given view. A successful login is awaited through the stored token,
 * and a refused one through the loading dialog that send waits on. The result is judged by the
 * toast, the login screen finishing, the values saved in shared preferences and what the main
 * screen shows afterwards.
 */
package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.Login.Model.Event.SwichLoginStatusEvent;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The login gate and the login screen's three pages. */
public class LoginTest extends AccountSteps {

  /** The mine tab's gate, phone and password, and back on the mine tab with the profile. */
  @Test
  public void passwordLoginFromTheMineTabShowsTheProfile() {
    IndexActivity index = startApp();
    LoginNewActivity login = loginFromMineTab(index);
    // The screen opens on the code page; clicking tv_userlogin_p switches to the password page,
    // and the title follows.
    assertEquals("验证码登录", text(login, R.id.tv_title));

    click(page(login, R.id.tv_userlogin_p), R.id.tv_userlogin_p);
    assertEquals("密码登录", text(login, R.id.tv_title));
    View page = page(login, R.id.tv_userlogin_v);
    typeKeyByKey(page, R.id.et_account, "13900000001");
    typeKeyByKey(page, R.id.et_login_password, "123456");
    // The agreement row must be ticked before the login goes out; this first click ticks it.
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    // Success is detected by a non-empty stored token, so every assertion below runs after the
    // answer has been handled.
    waitForLogin();

    assertEquals("登录成功", toast());
    assertTrue(login.isFinishing());
    assertEquals("U0001", pref("userId"));
    assertEquals("ysadmin", pref("account"));
    assertEquals("002", pref("memberType"));
    assertEquals("1", pref("phoneStatus"));
    assertEquals("1", pref("userInfoStatus"));
    assertEquals("13900000001", pref("loginName"));
    // The profile arrives after the login screen closes, so the name is waited for rather than
    // read at once.
    waitUntil("the profile on the mine tab", () -> "王建国".equals(text(index, R.id.tv_driver_name)));
    assertEquals("13900000001", text(index, R.id.tv_phone));
  }

  /** The goods tab's gate, the SMS code the server sent, and the session it answers with. */
  @Test
  public void codeLoginFromTheGoodsTab() {
    IndexActivity index = startApp();
    tapMainTab(index, 2);
    // The goods tab is gated by itself: tapping it starts the login screen with no further click,
    // with isfinish "30".
    LoginNewActivity login = next(index, LoginNewActivity.class);
    assertEquals("30", login.getIntent().getStringExtra("isfinish"));
    View page = page(login, R.id.tv_get_code);

    typeKeyByKey(page, R.id.et_phone, "13900000001");
    click(page, R.id.tv_get_code);
    // The label becomes a countdown ending in "s" once the code request is answered, so the code
    // read next has been recorded.
    waitUntil("the countdown", () -> text(page, R.id.tv_get_code).endsWith("s"));
    typeKeyByKey(page, R.id.et_code, server.lastCode("13900000001"));
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();

    assertEquals("登录成功", toast());
    assertTrue(login.isFinishing());
    assertEquals("U0001", pref("userId"));
    assertEquals("示例物流管理员", pref("name"));
    assertEquals("1", pref("phoneStatus"));
    // Once logged in, the same tab starts no login screen, and the pager simply moves to item 2.
    tapMainTab(index, 2);
    assertNull(shadowOf(index).getNextStartedActivity());
    assertEquals(2, ((ViewPager) index.findViewById(R.id.viewPager)).getCurrentItem());
    // Sixty seconds of looper time run the countdown out, and the label offers a new code.
    idleFor(60000);
    assertEquals("重新获取", text(page, R.id.tv_get_code));
  }

  /** The find-car tab's gate, the title's 机构登录, organisation code, account and password. */
  @Test
  public void organisationLoginFromTheFindCarTab() {
    IndexActivity index = startApp();
    tapMainTab(index, 1);
    // On the find-car tab the gate is ll_lookcarleft, not the tab itself; it passes isfinish "20".
    click(index, R.id.ll_lookcarleft);
    LoginNewActivity login = next(index, LoginNewActivity.class);
    assertEquals("20", login.getIntent().getStringExtra("isfinish"));

    click(login, R.id.tv_right_txt);
    assertEquals("机构登录", text(login, R.id.tv_title));
    View page = page(login, R.id.et_syscode);
    typeKeyByKey(page, R.id.et_syscode, "YS0001");
    typeKeyByKey(page, R.id.et_account, "ysdd01");
    typeKeyByKey(page, R.id.et_login_password, "123456");
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();

    assertEquals("登录成功", toast());
    assertTrue(login.isFinishing());
    assertEquals("U0002", pref("userId"));
    assertEquals("调度一组", pref("name"));
    // The account and the organisation code are stored under their own keys, which lets the
    // organisation page refill them after a logout.
    assertEquals("ysdd01", pref("loginCount"));
    assertEquals("YS0001", pref("loginsyscode"));
  }

  /** The phone field takes digits from a leading 1 up to 11; the checks toast in order; a wrong
   * password from the server leaves the screen as it was. */
  @Test
  public void passwordPageChecksItsInputAndRefusesAWrongPassword() {
    IndexActivity index = startApp();
    LoginNewActivity login = loginFromMineTab(index);
    click(page(login, R.id.tv_userlogin_p), R.id.tv_userlogin_p);
    View page = page(login, R.id.tv_userlogin_v);

    assertFalse(enabled(page, R.id.btn_pwd_login));
    // The agreement row toggles; ticking it enables the button, which tap requires. With the phone
    // empty, the phone toast comes first.
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    assertEquals("手机号码不能为空", toast());

    // The field keeps digits only, and only from a leading 1: "2a139" leaves "139".
    typeKeyByKey(page, R.id.et_account, "2a139");
    assertEquals("139", text(page, R.id.et_account));
    // After this typing the button is disabled again, so two clicks below untick and retick the
    // agreement to enable it.
    assertFalse(enabled(page, R.id.btn_pwd_login));
    click(page, R.id.ll_agreement);
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    assertEquals("请输入正确的手机号码", toast());

    // Nine more digits after "139" make twelve; the field stops at eleven, so the final 9 is
    // dropped.
    typeKeyByKey(page, R.id.et_account, "000000019");
    assertEquals("13900000001", text(page, R.id.et_account));
    click(page, R.id.ll_agreement);
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    assertEquals("密码不能为空", toast());

    // Six agreement clicks leave it unticked; phone and password now pass, so the agreement toast
    // is the one shown.
    click(page, R.id.ll_agreement);
    typeKeyByKey(page, R.id.et_login_password, "000000");
    tap(page, R.id.btn_pwd_login);
    assertEquals("请勾选，我已阅读并同意《示例用户协议》《隐私政策》!", toast());

    // The seventh click ticks it again, and send waits for the request's loading dialog to close.
    click(page, R.id.ll_agreement);
    send(page, R.id.btn_pwd_login);
    // The server refused the wrong password: no token is stored, and the screen stays on the
    // password page.
    assertEquals("", pref("token"));
    assertFalse(login.isFinishing());
    assertEquals("密码登录", text(login, R.id.tv_title));
  }

  /** The code page: no code for an incomplete number, the agreement check, and a wrong code. */
  @Test
  public void codePageChecksItsInputAndRefusesAWrongCode() {
    IndexActivity index = startApp();
    LoginNewActivity login = loginFromMineTab(index);
    View page = page(login, R.id.tv_get_code);

    // A keyboard hands each key over as styled text.
    ((EditText) page.findViewById(R.id.et_phone)).getText().append(new SpannableString("1"));
    // Styled text is taken like a typed key, and the field reads back a plain "1".
    assertEquals("1", text(page, R.id.et_phone));
    // "1" plus nine digits makes ten, one short, so tv_get_code sends nothing and keeps its label.
    typeKeyByKey(page, R.id.et_phone, "390000000");
    clickSendsNothing(page, R.id.tv_get_code);
    assertEquals("获取验证码", text(page, R.id.tv_get_code));

    typeKeyByKey(page, R.id.et_phone, "1");
    click(page, R.id.tv_get_code);
    waitUntil("the countdown", () -> text(page, R.id.tv_get_code).endsWith("s"));
    String code = server.lastCode("13900000001");
    // Whichever of the two fixed codes differs from the real one is typed, so the code is wrong
    // whatever was sent.
    String wrong = code.equals("000000") ? "111111" : "000000";
    typeKeyByKey(page, R.id.et_code, wrong);
    // The agreement is still unticked on this page, so the tap is stopped locally by the agreement
    // toast.
    tap(page, R.id.btn_pwd_login);
    assertEquals("请勾选，我已阅读并同意《示例用户协议》《隐私政策》!", toast());

    click(page, R.id.ll_agreement);
    send(page, R.id.btn_pwd_login);
    assertEquals("", pref("token"));
    assertFalse(login.isFinishing());
  }

  /** 手机号重复 (two accounts share the phone) and 手机号未绑定: a dialog whose 账号登录 opens the
   * organisation page; 取消 only closes it. */
  @Test
  public void sharedAndUnboundPhonesAreSentToTheOrganisationLogin() {
    IndexActivity index = startApp();
    LoginNewActivity login = loginFromMineTab(index);
    View page = page(login, R.id.tv_get_code);

    typeKeyByKey(page, R.id.et_phone, "13900000002");
    // For a phone two accounts share, the screen shows a dialog instead of sending a code, and no
    // code is recorded.
    send(page, R.id.tv_get_code);
    assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("手机号重复,请用账号登录并验证手机号"));
    assertNull(server.lastCode("13900000002"));
    tapText(shownDialog().getWindow().getDecorView(), "取消");
    assertFalse(latestDialog().isShowing());
    assertEquals("验证码登录", text(login, R.id.tv_title));

    // typeKeyByKey appends to what the field holds, so the old number is cleared first.
    page.<EditText>findViewById(R.id.et_phone).getText().clear();
    typeKeyByKey(page, R.id.et_phone, "13900000099");
    send(page, R.id.tv_get_code);
    assertTrue(texts(shownDialog().getWindow().getDecorView()).contains("手机号未绑定,请用账号登录并验证手机号"));
    // For an unbound phone, the dialog's 账号登录 switches to the organisation page, whose title hides
    // the 机构登录 link.
    tapText(shownDialog().getWindow().getDecorView(), "账号登录");
    assertFalse(latestDialog().isShowing());
    assertEquals("机构登录", text(login, R.id.tv_title));
    assertEquals(View.GONE, login.findViewById(R.id.tv_right_txt).getVisibility());
    assertTrue(page(login, R.id.et_syscode).isShown());
  }

  /** Leaving the gate of the goods tab: the back key on the organisation page goes back to a user
   * page; the title's back button closes the screen and the main screen returns to the tab before. */
  @Test
  public void leavingTheGoodsTabLoginReturnsToTheTabBefore() {
    IndexActivity index = startApp();
    tapMainTab(index, 2);
    ViewPager tabs = index.findViewById(R.id.viewPager);
    assertEquals(2, tabs.getCurrentItem());
    LoginNewActivity login = next(index, LoginNewActivity.class);

    click(login, R.id.tv_right_txt);
    // On the organisation page the back key does not close the screen; it returns to the password
    // page and shows the link again.
    login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    idleFor(10);
    assertFalse(login.isFinishing());
    assertEquals("密码登录", text(login, R.id.tv_title));
    assertEquals("机构登录", text(login, R.id.tv_right_txt));
    // The switch-login event toggles between the organisation and the user pages.
    EventBus.getDefault().post(new SwichLoginStatusEvent());
    // Each post flips the page, so two posts end where they began.
    assertEquals("机构登录", text(login, R.id.tv_title));
    EventBus.getDefault().post(new SwichLoginStatusEvent());
    assertEquals("密码登录", text(login, R.id.tv_title));

    // The title's back button closes the screen, and the main screen falls back from the gated tab
    // to item 0.
    click(login, R.id.ll_btn_left);
    assertTrue(login.isFinishing());
    assertEquals(0, tabs.getCurrentItem());
  }

  /** 收不到验证码？ offers the service number and dials it. */
  @Test
  public void theServiceNumberIsOfferedForMissingCodes() {
    IndexActivity index = startApp();
    LoginNewActivity login = loginFromMineTab(index);
    click(page(login, R.id.tv_not_v), R.id.tv_not_v);
    Dialog dialog = shownDialog();
    assertTrue(texts(dialog.getWindow().getDecorView()).contains("请联系客服 021-55550100"));
    // 确定 starts a dial intent, not a call, with the number as a tel: URI.
    tapText(dialog.getWindow().getDecorView(), "确定");
    Intent dial = shadowOf(login).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:021-55550100", dial.getDataString());
  }
}
