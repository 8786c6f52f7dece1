/*
 * Covers the two ways a password changes: a reset by SMS code from the login screen's
 * forgotten-password link, and a change of the old password in the settings after an organisation
 * login. The helpers open the screens in order: the forgotten-password screen from the password
 * page, the settings from the mine tab, and the reset screen from the settings. Each test first
 * meets the local checks through toasts, then lets a request through with send and checks the
 * server's answer.
 */
package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.ForgetPassword.View.ForgetPasswordActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.RestPassword.View.RestPasswordActivity;
import com.melsavex.tms.shipper.MVP.Setting.View.SettingActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** A forgotten password reset by SMS, and changing the password in the settings. */
public class PasswordTest extends AccountSteps {

  private ForgetPasswordActivity openForgetPassword(LoginNewActivity login) {
    // The forget link sits on the password page, so the login screen is switched to that page
    // first.
    click(page(login, R.id.tv_userlogin_p), R.id.tv_userlogin_p);
    click(page(login, R.id.tv_userlogin_v), R.id.tv_forget_pwd);
    ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
    assertEquals("忘记密码", text(forget, R.id.tv_title));
    return forget;
  }

  /** The mine tab's settings after an organisation login. */
  private SettingActivity settingsOf(IndexActivity index, String account) {
    // The settings are opened from the mine tab once this organisation login has stored a token.
    organisationLogin(loginFromMineTab(index), "YS0001", account, "123456");
    click(index, R.id.iv_setting);
    return next(index, SettingActivity.class);
  }

  private RestPasswordActivity openRestPassword(SettingActivity setting) {
    click(setting, R.id.ll_rest_pwd);
    RestPasswordActivity change = next(setting, RestPasswordActivity.class);
    assertEquals("重置密码", text(change, R.id.tv_title));
    return change;
  }

  /** The code the server sent and a new password; the login page then takes the new one. */
  @Test
  public void aForgottenPasswordIsResetWithTheSmsCode() {
    LoginNewActivity login = loginFromMineTab(startApp());
    ForgetPasswordActivity forget = openForgetPassword(login);
    typeKeyByKey(forget, R.id.et_phone, "13900000001");
    // send waits until the code request's loading dialog closes, so the countdown label and the
    // recorded code are both in place.
    send(forget, R.id.tv_getSMS);
    assertTrue(text(forget, R.id.tv_getSMS).endsWith("s"));
    typeKeyByKey(forget, R.id.et_code, server.lastCode("13900000001"));
    typeKeyByKey(forget, R.id.et_password, "654321");
    typeKeyByKey(forget, R.id.et_password_agin, "654321");
    send(forget, R.id.btn_finish);
    assertEquals("修改成功", toast());
    assertTrue(forget.isFinishing());

    // The login screen is still on its password page, so the new password is typed straight away;
    // logging in as U0001 shows it took.
    View page = page(login, R.id.tv_userlogin_v);
    typeKeyByKey(page, R.id.et_account, "13900000001");
    typeKeyByKey(page, R.id.et_login_password, "654321");
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();
    assertEquals("U0001", pref("userId"));
  }

  /** The button waits for all four fields; the passwords must match; the server refuses an
   * unknown phone and a wrong code. */
  @Test
  public void theResetNeedsAKnownPhoneMatchingPasswordsAndTheRightCode() {
    ForgetPasswordActivity forget = openForgetPassword(loginFromMineTab(startApp()));
    typeKeyByKey(forget, R.id.et_phone, "13900000099");
    // For an unknown phone the server refuses the code request, and the label stays without a
    // countdown.
    send(forget, R.id.tv_getSMS);
    assertEquals("该手机号未注册", toast());
    assertEquals("获取验证码", text(forget, R.id.tv_getSMS));

    forget.<EditText>findViewById(R.id.et_phone).getText().clear();
    typeKeyByKey(forget, R.id.et_phone, "13900000002");
    send(forget, R.id.tv_getSMS);
    // The reset does send a code to this phone, which the code login refused with a dialog.
    String code = server.lastCode("13900000002");
    typeKeyByKey(forget, R.id.et_code, code.equals("000000") ? "111111" : "000000");
    typeKeyByKey(forget, R.id.et_password, "654321");
    // Only three of the four fields are filled, so the button stays disabled.
    assertFalse(enabled(forget, R.id.btn_finish));
    typeKeyByKey(forget, R.id.et_password_agin, "654320");
    // The mismatch is caught locally, by a toast, with no request.
    tap(forget, R.id.btn_finish);
    assertEquals("2次密码不一样", toast());

    // delete(5, 6) drops the sixth character, turning "654320" into "65432"; the typed "1" makes
    // it match "654321".
    forget.<EditText>findViewById(R.id.et_password_agin).getText().delete(5, 6);
    typeKeyByKey(forget, R.id.et_password_agin, "1");
    // With matching passwords the request goes out, and the server refuses the wrong code; the
    // screen stays open.
    send(forget, R.id.btn_finish);
    assertEquals("验证码错误", toast());
    assertFalse(forget.isFinishing());
  }

  /** Old and new password in the settings; after logging out, the new one logs in on the
   * organisation page, which remembers the organisation and the account. */
  @Test
  public void thePasswordIsChangedInTheSettings() {
    IndexActivity index = startApp();
    SettingActivity setting = settingsOf(index, "ysdd01");
    RestPasswordActivity change = openRestPassword(setting);
    typeKeyByKey(change, R.id.et_old_password, "123456");
    typeKeyByKey(change, R.id.et_new_password, "abcdef");
    typeKeyByKey(change, R.id.et_password_agin, "abcdef");
    send(change, R.id.btn_finish);
    assertEquals("修改成功", toast());
    assertTrue(change.isFinishing());

    // Logging out goes through a confirm dialog and clears the stored token.
    click(setting, R.id.btn_exit);
    tapText(shownDialog().getWindow().getDecorView(), "确定");
    assertEquals("", pref("token"));
    LoginNewActivity login = loginFromMineTab(index);
    click(login, R.id.tv_right_txt);
    View page = page(login, R.id.et_syscode);
    // The organisation page refills the organisation code and account saved by the last login, so
    // only the password is typed.
    assertEquals("YS0001", text(page, R.id.et_syscode));
    assertEquals("ysdd01", text(page, R.id.et_account));
    typeKeyByKey(page, R.id.et_login_password, "abcdef");
    click(page, R.id.ll_agreement);
    tap(page, R.id.btn_pwd_login);
    waitForLogin();
    assertEquals("U0002", pref("userId"));
  }

  /** The three local checks in order, then the server's refusal of a wrong old password. */
  @Test
  public void theChangeNeedsTheRightOldPasswordAndTheSameNewOneTwice() {
    RestPasswordActivity change = openRestPassword(settingsOf(startApp(), "ysdd02"));
    // The button is enabled with every field empty; the checks run in order: old password, new
    // password, then whether both new ones match.
    tap(change, R.id.btn_finish);
    assertEquals("原密码不能为空", toast());
    typeKeyByKey(change, R.id.et_old_password, "000000");
    tap(change, R.id.btn_finish);
    assertEquals("新密码不能为空", toast());
    typeKeyByKey(change, R.id.et_new_password, "abcdef");
    typeKeyByKey(change, R.id.et_password_agin, "abcdeg");
    tap(change, R.id.btn_finish);
    assertEquals("2次密码不一致", toast());

    // Removing the last character and typing "f" turns "abcdeg" into "abcdef", so every local
    // check passes.
    change.<EditText>findViewById(R.id.et_password_agin).getText().delete(5, 6);
    typeKeyByKey(change, R.id.et_password_agin, "f");
    send(change, R.id.btn_finish);
    // The wrong old password reaches the server and is refused, and the screen stays open.
    assertEquals("原密码错误", toast());
    assertFalse(change.isFinishing());
  }
}
