/*
 * Launches SetsActivity directly and checks how it edits the stored server address, the timeout
 * and VUtils.count, and how it clears the cache. The first test starts a second server whose
 * version reply differs, saves its port, and checks that later Api calls reach it. The finally
 * block resets the static VUtils.count and stops that server so later tests are unaffected. The
 * other tests cover the required-field checks, the default button that forgets the address, and
 * the cache button.
 */
package com.melsavex.tms.shipper.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.ASets.View.SetsActivity;
import com.melsavex.tms.shipper.MVP.Setting.Model.VersionReponse;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/** SetsActivity, the app's own server setting; nothing in the app opens it, so it is launched. */
public class ServerSettingTest extends ProfileTestBase {

  @Test
  public void savingAnotherAddressMakesTheAppCallThatServer() {
    StubServer other = StubServer.start(0);
    // The distinct version and remark let getVersion below show which server answered.
    other.setVersion("2.0.0", "另一台服务器", "", "1");
    try {
      SetsActivity sets = launch(SetsActivity.class);
      Uri current = Uri.parse(server.baseUrl());
      // The form opens with the current address split into host, port and suffix fields, and with
      // a count of 10.
      assertEquals(current.getHost(), text(sets, R.id.et_ip));
      assertEquals(String.valueOf(current.getPort()), text(sets, R.id.et_ip2));
      assertEquals("consigner", text(sets, R.id.et_ip3));
      assertEquals("10", text(sets, R.id.et_ip5));

      // Both servers share a host, so changing only the port is enough to point the app at the
      // other one.
      type(sets, R.id.et_ip2, String.valueOf(Uri.parse(other.baseUrl()).getPort()));
      type(sets, R.id.et_ip4, "5");
      type(sets, R.id.et_ip5, "20");
      click(sets, R.id.btn_go);
      // Saving closes the screen and starts StartActivity, so the app comes back up on the new
      // settings.
      assertTrue(sets.isFinishing());
      started(sets, StartActivity.class);
      // The saved address is rebuilt from the fields and must equal the other server's base URL
      // exactly.
      assertEquals(other.baseUrl(), SharedPreferencesUtil.getSP(sets, "ip"));
      assertEquals(5, SharedPreferencesUtil.getSP_int(sets, "outtime"));
      assertEquals(20, VUtils.count);

      // Api.getDefault() now targets the saved address, as the other server's version reply
      // proves.
      VersionReponse answer = (VersionReponse) Api.getDefault().getVersion("").toBlocking().first()
          .getData();
      assertEquals("2.0.0", answer.getVersion());
      assertEquals("另一台服务器", answer.getRemark());
    } finally {
      // VUtils.count is static, so it is put back to its default of 10 whatever the assertions
      // above did.
      VUtils.count = 10;
      other.stop();
    }
  }

  @Test
  public void theAddressAndTimeoutAreRequiredAndDefaultForgetsTheAddress() {
    SetsActivity sets = launch(SetsActivity.class);
    String saved = server.baseUrl();

    type(sets, R.id.et_ip3, "");
    assertEquals("请坚持ip 端口 后缀 是否都填写", nextToast(() -> click(sets, R.id.btn_go)));
    type(sets, R.id.et_ip3, "consigner");
    type(sets, R.id.et_ip4, "");
    assertEquals("请设置超时时间", nextToast(() -> click(sets, R.id.btn_go)));
    assertFalse(sets.isFinishing());
    // A save refused by the checks leaves the stored address untouched.
    assertEquals(saved, SharedPreferencesUtil.getSP(sets, "ip"));

    click(sets, R.id.btn_default);
    assertTrue(sets.isFinishing());
    // The default button stores an empty address and closes the screen.
    assertEquals("", SharedPreferencesUtil.getSP(sets, "ip"));
  }

  @Test
  public void theCacheButtonShowsTheCacheSizeAndClearsIt() throws IOException {
    File cached = new File(context().getCacheDir(), "cached-page.bin");
    try (FileOutputStream out = new FileOutputStream(cached)) {
      out.write(new byte[2048]);
    }
    SetsActivity sets = launch(SetsActivity.class);
    // 2048 bytes / 1024 = 2.0, hence the label "2.0KB".
    assertEquals("2.0KB", text(sets, R.id.btn_clear));
    click(sets, R.id.btn_clear);
    assertFalse(cached.exists());
    // Clearing empties the whole cache directory, not only the file made here.
    assertEquals(0, context().getCacheDir().listFiles().length);
  }
}
