/*
 * Walks registration: from the mine tab's login path into RegisterActivity, then filling the form
 * key by key against the test server. Results are read from toasts, stored preferences and the
 * next started activity. openRegister is the shared entry. It starts the app, reaches the login
 * screen, clicks through to the register link and checks the title. The server records the SMS
 * code it sends for each phone, and the tests read it back with lastCode to type either that code
 * or one sure to differ.
 */
package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.Agreement.View.AgreementActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Register.View.RegisterActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Registering from the login screen, and the user agreement it links to. */
public class RegisterTest extends AccountSteps {

  private RegisterActivity openRegister() {
    LoginNewActivity login = loginFromMineTab(startApp());
    // The register link is clicked inside the page that holds tv_get_code, not looked up on the
    // whole activity.
    click(page(login, R.id.tv_get_code), R.id.tv_register);
    RegisterActivity register = next(login, RegisterActivity.class);
    assertEquals("注册", text(register, R.id.tv_title));
    return register;
  }

  /** SMS code, passwords, company; the server's new account is logged in and the main screen
   * opens asking for the profile. */
  @Test
  public void aNewShipperRegistersAndIsLoggedIn() {
    RegisterActivity register = openRegister();
    typeKeyByKey(register, R.id.et_phone, "13911112222");
    send(register, R.id.tv_getSMS);
    // After a successful send the button turns into a countdown whose text ends in "s".
    assertTrue(text(register, R.id.tv_getSMS).endsWith("s"));
    // The code the server recorded for this phone stands in for reading the SMS.
    typeKeyByKey(register, R.id.et_code, server.lastCode("13911112222"));
    typeKeyByKey(register, R.id.et_password, "abc123");
    typeKeyByKey(register, R.id.et_password_agin, "abc123");
    typeKeyByKey(register, R.id.et_company, "测试货运有限公司");
    send(register, R.id.btn_finish);
    waitForLogin();

    // The registration toast has been replaced by the login toast by now, so it is found through
    // the shadow's toast history while toast() returns the latest.
    assertTrue(ShadowToast.showedToast("注册成功"));
    assertEquals("登录成功", toast());
    // Profile values the server gives a brand-new account, stored by the app after its automatic
    // login.
    assertEquals("008", pref("memberType"));
    assertEquals("2", pref("userInfoStatus"));
    assertEquals("1", pref("phoneStatus"));
    assertEquals("13911112222", pref("phoneNumber"));
    assertEquals("13911112222", pref("loginName"));
    assertTrue(register.isFinishing());
    IndexActivity index = next(register, IndexActivity.class);
    // The profile prompt is a dialog that shows some time after the main screen starts, so the
    // test polls until it is showing and its decor view holds the prompt text.
    waitUntil("the profile prompt", () -> latestDialog() != null && latestDialog().isShowing()
        && texts(latestDialog().getWindow().getDecorView()).contains("请完善个人资料，不然将无法下单"));
    assertFalse(index.isFinishing());
  }

  /** The agreement screen shows the page whose address the server gives. */
  @Test
  public void theAgreementIsTheServersPage() throws IOException {
    RegisterActivity register = openRegister();
    click(register, R.id.tv_agreement);
    AgreementActivity agreement = next(register, AgreementActivity.class);
    assertEquals("用户协议", text(agreement, R.id.tv_title));
    WebView web = agreement.findViewById(R.id.wv);
    waitUntil("the page", () -> shadowOf(web).getLastLoadedUrl() != null);

    String url = shadowOf(web).getLastLoadedUrl();
    // The WebView is pointed at the server's agreement address, and the test then fetches that
    // same URL itself to check the page served there is the agreement.
    assertEquals(server.baseUrl() + "agreement.html", url);
    try (InputStream in = new URL(url).openStream()) {
      ByteArrayOutputStream page = new ByteArrayOutputStream();
      in.transferTo(page);
      // Decoding as UTF-8 is needed for the Chinese title to compare.
      assertTrue(page.toString(StandardCharsets.UTF_8.name()).contains("<title>用户协议</title>"));
    }
  }

  /** A phone that has an account gets no code. */
  @Test
  public void aRegisteredPhoneGetsNoCode() {
    RegisterActivity register = openRegister();
    // This number already has an account on the test server.
    typeKeyByKey(register, R.id.et_phone, "13900000001");
    send(register, R.id.tv_getSMS);
    assertEquals("该手机号已注册", toast());
    // The button keeps its idle label, so no countdown started.
    assertEquals("获取验证码", text(register, R.id.tv_getSMS));
  }

  /** The button waits for every field and the ticked agreement; the passwords must match; the
   * server refuses a wrong code and creates nothing. */
  @Test
  public void theFormNeedsMatchingPasswordsAndTheRightCode() {
    RegisterActivity register = openRegister();
    typeKeyByKey(register, R.id.et_phone, "13911113333");
    send(register, R.id.tv_getSMS);
    String code = server.lastCode("13911113333");
    // Chooses a six-digit code that cannot be the sent one: "000000", unless that was the real
    // code, in which case "111111".
    typeKeyByKey(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
    typeKeyByKey(register, R.id.et_password, "abc123");
    // With the confirmation and company still empty the finish button stays disabled.
    assertFalse(enabled(register, R.id.btn_finish));
    typeKeyByKey(register, R.id.et_password_agin, "abc124");
    typeKeyByKey(register, R.id.et_company, "测试货运有限公司");

    // The agreement box starts ticked: the first click unticks it and disables the button even
    // though every field is filled, and the second ticks it again.
    click(register, R.id.cb_agreement);
    assertFalse(enabled(register, R.id.btn_finish));
    click(register, R.id.cb_agreement);
    tap(register, R.id.btn_finish);
    assertEquals("密码与确认密码不一致", toast());

    EditText again = register.findViewById(R.id.et_password_agin);
    // Deleting from 5 to 6 drops the last character of "abc124", leaving "abc12", and typing "3"
    // makes it match "abc123".
    again.getText().delete(5, 6);
    typeKeyByKey(register, R.id.et_password_agin, "3");
    send(register, R.id.btn_finish);
    assertEquals("验证码错误", toast());
    // An empty stored token shows the refused code produced no account and no login.
    assertEquals("", pref("token"));
    assertFalse(register.isFinishing());
  }
}
