/*
 * Covers the phone binding screen in its two uses: right after an organisation login for an
 * account without a phone, and as a change started from the personal data screen. The same
 * RestPhoneActivity learns its use from the goto extra, and its title, buttons and result follow
 * from it. Both tests type a phone, request a code with send, type the code the server recorded
 * and check the stored phoneNumber.
 */
package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.RestPhone.View.RestPhoneActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** Binding a phone after a login without one, and changing it from the personal data. */
public class PhoneBindTest extends AccountSteps {

  @Test
  public void anAccountWithoutAPhoneBindsOneRightAfterTheLogin() {
    IndexActivity index = startApp();
    LoginNewActivity login = loginFromMineTab(index);
    organisationLogin(login, "YS0001", "ysdd03", "123456");
    assertEquals("登录成功", toast());
    // phoneStatus "2" marks a login without a phone; the login screen still finishes, having
    // started the binding screen.
    assertEquals("2", pref("phoneStatus"));
    assertTrue(login.isFinishing());

    RestPhoneActivity bind = next(login, RestPhoneActivity.class);
    // As a follow-on to the login, it carries goto "login" and the mine gate's isfinish "40", and
    // offers 跳过 in the title.
    assertEquals("login", bind.getIntent().getStringExtra("goto"));
    assertEquals("40", bind.getIntent().getStringExtra("isfinish"));
    assertEquals("绑定手机号", text(bind, R.id.tv_title));
    assertEquals("跳过", text(bind, R.id.tv_right_txt));
    assertEquals("绑定", text(bind, R.id.btn_rest_phone));
    assertTrue(bind.findViewById(R.id.ll_prompt).isShown());

    typeKeyByKey(bind, R.id.et_phone, "13900000009");
    send(bind, R.id.tv_get_code);
    assertEquals("发送成功", toast());
    assertTrue(text(bind, R.id.tv_get_code).endsWith("s"));
    typeKeyByKey(bind, R.id.et_code, server.lastCode("13900000009"));
    send(bind, R.id.btn_rest_phone);

    assertTrue(bind.isFinishing());
    // Binding sets phoneStatus to "1" and stores the number, while the user stays U0004.
    assertEquals("1", pref("phoneStatus"));
    assertEquals("13900000009", pref("phoneNumber"));
    assertEquals("U0004", pref("userId"));
    waitUntil("the new phone on the mine tab", () -> "13900000009".equals(text(index, R.id.tv_phone)));
  }

  @Test
  public void theBoundPhoneIsChangedFromThePersonalData() {
    IndexActivity index = startApp();
    passwordLogin(loginFromMineTab(index), "13900000001", "123456");
    click(index, R.id.ll_mine_info);
    PersonalDataActivity data = next(index, PersonalDataActivity.class);
    waitUntil("the profile", () -> "13900000001".equals(text(data, R.id.tv_true_number)));
    assertEquals("变更", text(data, R.id.tv_true_number_status));
    click(data, R.id.tv_right_txt);
    click(data, R.id.tv_true_number_status);

    // Opened from the personal data, the screen gets goto "info" and status "2", so it shows a
    // back button and no skip.
    RestPhoneActivity change = next(data, RestPhoneActivity.class);
    assertEquals("info", change.getIntent().getStringExtra("goto"));
    assertEquals("2", change.getIntent().getStringExtra("status"));
    assertEquals("变更手机号", text(change, R.id.tv_title));
    assertEquals(View.VISIBLE, change.findViewById(R.id.ll_btn_left).getVisibility());
    assertEquals(View.GONE, change.findViewById(R.id.tv_right_txt).getVisibility());

    typeKeyByKey(change, R.id.et_phone, "13900000008");
    send(change, R.id.tv_get_code);
    typeKeyByKey(change, R.id.et_code, server.lastCode("13900000008"));
    send(change, R.id.btn_rest_phone);
    assertTrue(change.isFinishing());
    // After saving the new number, the screen finishes with result code 100.
    assertEquals(100, shadowOf(change).getResultCode());
    assertEquals("13900000008", pref("phoneNumber"));

    // The two screens are built separately, so the result is handed to the personal data screen by
    // hand; it then shows the new number.
    shadowOf(data).receiveResult(change.getIntent(), 100, new Intent());
    waitUntil("the changed phone", () -> "13900000008".equals(text(data, R.id.tv_true_number)));
    assertFalse(data.isFinishing());
  }
}
