package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.RestPhone.View.RestPhoneActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** What the binding screen after a login without a phone refuses, and skipping it. */
public class PhoneBindRulesTest extends AccountSteps {

  private RestPhoneActivity bindAfterLogin(IndexActivity index) {
    LoginNewActivity login = loginFromMineTab(index);
    organisationLogin(login, "YS0001", "ysdd03", "123456");
    return next(login, RestPhoneActivity.class);
  }

  /** The back key does not leave; 跳过 keeps the login without a phone and shows the mine tab. */
  @Test
  public void skippingKeepsTheLoginWithoutAPhone() {
    IndexActivity index = startApp();
    RestPhoneActivity bind = bindAfterLogin(index);

    assertTrue(bind.onKeyDown(KeyEvent.KEYCODE_BACK,
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertFalse(bind.isFinishing());

    click(bind, R.id.tv_right_txt);
    assertTrue(bind.isFinishing());
    assertFalse(pref("token").isEmpty());
    assertEquals("2", pref("phoneStatus"));
    waitUntil("the mine tab", () -> "请完善您的个人资料".equals(text(index, R.id.tv_driver_name)));
  }

  /** The button waits for a whole number and a code; the server refuses a number another account
   * holds and a wrong code. */
  @Test
  public void theNumberMustBeFreeAndTheCodeRight() {
    IndexActivity index = startApp();
    RestPhoneActivity bind = bindAfterLogin(index);

    typeKeyByKey(bind, R.id.et_phone, "2a1390000000");
    assertEquals("1390000000", text(bind, R.id.et_phone));
    clickSendsNothing(bind, R.id.tv_get_code);
    typeKeyByKey(bind, R.id.et_code, "123456");
    assertFalse(enabled(bind, R.id.btn_rest_phone));

    typeKeyByKey(bind, R.id.et_phone, "1");
    send(bind, R.id.tv_get_code);
    assertEquals("该手机号已被其他账号绑定", toast());
    assertEquals("获取验证码", text(bind, R.id.tv_get_code));

    bind.<EditText>findViewById(R.id.et_phone).getText().clear();
    typeKeyByKey(bind, R.id.et_phone, "13900000007");
    send(bind, R.id.tv_get_code);
    String code = server.lastCode("13900000007");
    bind.<EditText>findViewById(R.id.et_code).getText().clear();
    typeKeyByKey(bind, R.id.et_code, code.equals("000000") ? "111111" : "000000");
    send(bind, R.id.btn_rest_phone);
    assertEquals("验证码错误", toast());
    assertFalse(bind.isFinishing());
    assertEquals("2", pref("phoneStatus"));
  }
}
