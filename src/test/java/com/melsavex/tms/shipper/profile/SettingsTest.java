/*
 * Tests the settings screen reached from the Mine tab's gear icon, together with the screens it
 * leads to: about us, terms, privacy, password reset, logout, account cancellation, feedback and
 * the version check. openSettings waits for the tab's profile before tapping, and openFeedback
 * builds on it for the two feedback tests. Expected texts come from the seed file, from the
 * server's stored feedback list, or from the version the server is told to report. The version
 * test puts the server's version reply back in a finally block so other tests see the default.
 */
package com.melsavex.tms.shipper.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melsavex.tms.shipper.MVP.AboutUs.View.AboutUsActivity;
import com.melsavex.tms.shipper.MVP.CustomVersionDialogActivity;
import com.melsavex.tms.shipper.MVP.FeedBack.View.FeedBackActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.RestPassword.View.RestPasswordActivity;
import com.melsavex.tms.shipper.MVP.Setting.View.SettingActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Server.VersionUpdateService;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.userpolicy.PrivacyPolicyActivity;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Settings from the Mine tab, with about us, feedback and the version check. */
public class SettingsTest extends ProfileTestBase {

  /** Opens the settings from the Mine tab's iv_setting once the tab shows the profile. */
  private static SettingActivity openSettings(IndexActivity index, View mine) {
    // Tapping before the profile has loaded would open the settings without the account name. The
    // test at 487 expects that name as an intent extra.
    waitUntil("the profile on the Mine tab", () -> !text(mine, R.id.tv_phone).isEmpty());
    click(mine, R.id.iv_setting);
    return (SettingActivity) follow(index);
  }

  /** The seed shipper logged in: 设置 on the Mine tab, then its 意见反馈. */
  private static FeedBackActivity openFeedback() {
    IndexActivity index = startAppLoggedIn("13900000001", "123456");
    SettingActivity setting = openSettings(index, mineTab(index));
    click(setting, R.id.ll_feedback);
    return (FeedBackActivity) follow(setting);
  }

  /**
   * Reads one string from the seed JSON resource on the test classpath, so expected texts are not
   * copied into the test.
   */
  private static String seed(String key) throws Exception {
    try (InputStreamReader in = new InputStreamReader(
        SettingsTest.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
      JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
      return seed.get(key).getAsString();
    }
  }

  @Test
  public void settingsOpenAboutUsTermsPrivacyAndPasswordChange() throws Exception {
    IndexActivity index = startAppLoggedIn("13900000001", "123456");
    View mine = mineTab(index);
    waitUntil("the profile on the Mine tab", () -> !text(mine, R.id.tv_phone).isEmpty());
    click(mine, R.id.iv_setting);
    // started only peeks at the intent, so follow on the next line still finds it.
    Intent opened = started(index, SettingActivity.class);
    SettingActivity setting = (SettingActivity) follow(index);
    assertEquals("王建国", opened.getStringExtra("name"));
    assertEquals("王建国", text(setting, R.id.tv_account));
    // The version label shows the installed version with a V prefix.
    assertEquals("V1.1.3", text(setting, R.id.tv_version_code));

    click(setting, R.id.ll_about_us);
    Activity about = follow(setting);
    assertEquals(AboutUsActivity.class, about.getClass());
    String aboutText = seed("about");
    // The about text arrives from the server, so the test polls every text in the window until it
    // appears.
    waitUntil("the about text", () -> texts(about.getWindow().getDecorView()).contains(aboutText));

    click(setting, R.id.ll_user_item);
    Activity terms = follow(setting);
    assertEquals(TermsActivity.class, terms.getClass());
    assertEquals("服务协议", text(terms, R.id.tv_title));

    click(setting, R.id.ll_private_policy);
    Activity privacy = follow(setting);
    assertEquals(PrivacyPolicyActivity.class, privacy.getClass());
    assertEquals("隐私政策", text(privacy, R.id.tv_title));

    click(setting, R.id.ll_rest_pwd);
    assertEquals(RestPasswordActivity.class, follow(setting).getClass());
  }

  @Test
  public void loggingOutAsksFirstAndThenTheMineTabOffersLogin() {
    IndexActivity index = startAppLoggedIn("13900000001", "123456");
    View mine = mineTab(index);
    SettingActivity setting = openSettings(index, mine);

    click(setting, R.id.btn_exit);
    Dialog dialog = latestDialog();
    assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出登录吗？"));
    // Cancelling the dialog leaves the screen open and the session token stored.
    dialog.findViewById(R.id.alert_dialog_cancel).performClick();
    assertFalse(setting.isFinishing());
    assertFalse(SharedPreferencesUtil.getSP(setting, "token").isEmpty());

    click(setting, R.id.btn_exit);
    confirm(latestDialog());
    assertTrue(setting.isFinishing());
    // After a confirmed logout the token is an empty string.
    assertEquals("", SharedPreferencesUtil.getSP(setting, "token"));
    // The Mine tab view captured before logout already shows the logged-out texts.
    assertEquals("登录/注册", text(mine, R.id.tv_driver_name));
    assertEquals("", text(mine, R.id.tv_phone));

    // Logged out, the gear icon leads to the login screen with isfinish "40" instead of the
    // settings.
    click(mine, R.id.iv_setting);
    Intent next = started(index, LoginNewActivity.class);
    assertEquals("40", next.getStringExtra("isfinish"));
  }

  @Test
  public void cancellingTheAccountDeletesItOnTheServerAndLogsOut() {
    // This test deletes ysdd03 on the server, so it uses an account no other test in this file
    // logs in with.
    loginToOrganisation("YS0001", "ysdd03", "123456");
    IndexActivity index = startApp();
    View mine = mineTab(index);
    // This account is checked by name rather than by phone, so the wait ends once the login prompt
    // text is gone.
    waitUntil("the profile on the Mine tab",
        () -> !text(mine, R.id.tv_driver_name).equals("登录/注册"));
    click(mine, R.id.iv_setting);
    SettingActivity setting = (SettingActivity) follow(index);

    click(setting, R.id.btn_user_cancel);
    Dialog dialog = latestDialog();
    assertTrue(texts(dialog.getWindow().getDecorView())
        .contains("注销后账号及其数据将被删除且无法恢复，确定注销账号吗？"));
    confirm(dialog);
    waitUntil("the cancellation", () -> "账号已注销".equals(toast()));
    assertTrue(setting.isFinishing());
    assertEquals("", SharedPreferencesUtil.getSP(setting, "token"));
    assertEquals("登录/注册", text(mine, R.id.tv_driver_name));

    LoginNewActivity login = organisationLoginPage();
    View page = pagerPage(login.findViewById(R.id.viewPager), R.id.et_syscode);
    type(page, R.id.et_syscode, "YS0001");
    type(page, R.id.et_account, "ysdd03");
    type(page, R.id.et_login_password, "123456");
    click(page, R.id.ll_agreement);
    // The earlier dialog is kept, so the login's own loading dialog can be told apart from it by
    // reference.
    Dialog before = latestDialog();
    click(page, R.id.btn_pwd_login);
    // The login screen shows no text for a refused password login; its loading dialog closes and
    // no session is stored.
    Dialog loading = latestDialog();
    assertTrue(loading != before);
    waitUntil("the login reply", () -> !loading.isShowing());
    // A deleted account cannot log in again, so no token is stored.
    assertEquals("", SharedPreferencesUtil.getSP(login, "token"));
  }

  @Test
  public void feedbackIsStoredOnTheServer() {
    FeedBackActivity feedback = openFeedback();
    assertEquals("意见反馈", text(feedback, R.id.tv_title));

    type(feedback, R.id.et_title, "回单照片");
    type(feedback, R.id.et_question, "回单照片加载很慢");
    click(feedback, R.id.btn_commit);
    waitUntil("the feedback", () -> "提交成功".equals(toast()));
    assertTrue(feedback.isFinishing());
    List<Map<String, String>> stored = server.feedbacks();
    // The server appends feedback, so the entry just sent is the last one.
    Map<String, String> last = stored.get(stored.size() - 1);
    // U0001 is the seed shipper's user id, which the screen sends along with the title and
    // content.
    assertEquals("U0001", last.get("userId"));
    assertEquals("回单照片", last.get("title"));
    assertEquals("回单照片加载很慢", last.get("content"));
  }

  @Test
  public void feedbackNeedsATitleAndAQuestion() {
    FeedBackActivity feedback = openFeedback();
    int before = server.feedbacks().size();

    click(feedback, R.id.btn_commit);
    // The empty checks run on the screen and toast at once, so toast() can be read without
    // waiting.
    assertEquals("标题不能为空", toast());
    type(feedback, R.id.et_title, "建议");
    click(feedback, R.id.btn_commit);
    assertEquals("问题不能为空", toast());

    // Blank text passes the screen's check; the server refuses it.
    type(feedback, R.id.et_title, "   ");
    type(feedback, R.id.et_question, "希望增加夜间模式");
    assertEquals("标题不能为空", nextToast(() -> click(feedback, R.id.btn_commit)));
    assertFalse(feedback.isFinishing());
    // The feedback count is unchanged, so nothing was stored.
    assertEquals(before, server.feedbacks().size());
  }

  @Test
  public void theVersionCheckOffersANewerVersionFromTheServer() {
    IndexActivity index = startAppLoggedIn("13900000001", "123456");
    SettingActivity setting = openSettings(index, mineTab(index));

    click(setting, R.id.ll_update_version);
    // By default the server reports the installed 1.1.3, so no update service is started.
    waitUntil("the version reply", () -> "已是最新版本".equals(toast()));
    assertNull(shadowOf(setting).getNextStartedService());

    // A higher version with a download URL and upgradeType "2" makes the app start
    // VersionUpdateService.
    server.setVersion("1.2.0", "新增专线下单", server.baseUrl() + "app.apk", "2");
    try {
      click(setting, R.id.ll_update_version);
      waitUntil("the update check", () -> shadowOf(setting).peekNextStartedService() != null);
      Intent check = shadowOf(setting).getNextStartedService();
      assertEquals(VersionUpdateService.class.getName(), check.getComponent().getClassName());
      // The started service does not run by itself here. It is built from the captured intent and
      // sent one start command.
      Robolectric.buildService(VersionUpdateService.class, check).create().startCommand(0, 1);
      idleFor(100);
      started(setting, CustomVersionDialogActivity.class);
      Activity update = follow(setting);
      List<String> shown = texts(update.getWindow().getDecorView());
      // The dialog's message puts the version on its own line, after a V prefix.
      assertTrue(shown.toString(), shown.contains("检测到最新版本\nV1.2.0"));
      assertTrue(shown.contains("新增专线下单"));
      // upgradeType 2 is a forced update: no 取消.
      assertTrue(shown.contains("立即更新"));
      assertFalse(shown.contains("取消"));
    } finally {
      // These are the seed's default version values, restored so later tests again see 1.1.3.
      server.setVersion("1.1.3", "修复已知问题，提升稳定性", "", "1");
    }
  }
}
