/*
 * Drives IndexActivity through Robolectric against the seeded test server and checks the work it
 * does on its own at start. That work covers the profile prompt for a freshly registered account,
 * the unhandled count badged on the Mine tab, one report per refused cancellation with a dial
 * action for its driver, and the expired-session dialog that clears the token. Each test first
 * sets up server state, either through the app's Api with the stored token or by registering
 * through the UI. It then starts the app and finds the resulting dialogs by their text through
 * ShadowDialog.
 */
package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evtevia.BaseApi.HttpResult;
import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.Login.Model.PasswordLoginRequest;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.Register.View.RegisterActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;

/**
 * IndexActivity's background jobs: the profile prompt, the unhandled count, the failed cancellations
 * and the expired session.
 */
public class IndexBackgroundTest extends IndexTestBase {

  /**
   * Registering through the UI leaves userInfoStatus at "2" in shared preferences while the prompt
   * shows. Confirming the prompt closes it, and the next activity started must be
   * PersonalDataActivity.
   */
  @Test
  public void aNewAccountIsAskedToCompleteItsProfile() {
    IndexActivity index = register(startApp(), "13911112222");
    // shownDialog waits until a showing dialog has this exact string among its texts, so the test
    // fails on the wait if the prompt never appears.
    Dialog prompt = shownDialog("请完善个人资料，不然将无法下单");
    assertEquals("2", SharedPreferencesUtil.getSP(index, "userInfoStatus"));
    prompt.findViewById(R.id.alert_dialog_ok).performClick();
    assertFalse(prompt.isShowing());
    opened(index, PersonalDataActivity.class);
  }

  /**
   * Cancelling dismisses the prompt for one start only: a fresh start with the same session brings
   * it back. After switching to the seeded admin account, a start followed by a second of idling
   * must show no prompt.
   */
  @Test
  public void thePromptComesBackAtEachStartAndNeverForOtherMemberTypes() {
    register(startApp(), "13911113333");
    Dialog prompt = shownDialog("请完善个人资料，不然将无法下单");
    prompt.findViewById(R.id.alert_dialog_cancel).performClick();
    assertFalse(prompt.isShowing());

    // Clearing the list of shown dialogs means the dialog found after the next start can only come
    // from that start, not from the one just dismissed.
    ShadowDialog.reset();
    startApp();
    shownDialog("请完善个人资料，不然将无法下单");
    // Every answer of that start lands before the next one.
    settle();

    // ysadmin (member type "002") counts as complete: the app asks the server nothing.
    loginAs("13900000001", "123456");
    ShadowDialog.reset();
    startApp();
    // The idle gives a late answer time to open a prompt; the count of zero means something only
    // after this wait.
    idleFor(1000);
    assertEquals(0, dialogsShowing("请完善个人资料，不然将无法下单"));
  }

  /**
   * Two goods sources are published and then cancelled through the Api before the app starts. The
   * static IndexActivity.count reaching 2 is the sign that the server's count has arrived.
   */
  @Test
  public void theServersUnhandledCountShowsOnTheMineTab() {
    loginAs("13900000001", "123456");
    String token = storedToken();
    requireSuccess(Api.getDefault().cancelGoodsSource(token, publishGoodsSource(token, "食品饮料").getId()));
    requireSuccess(Api.getDefault().cancelGoodsSource(token, publishGoodsSource(token, "五金").getId()));

    IndexActivity index = startApp();
    waitUntil("the count from the server", () -> IndexActivity.count == 2);
    tapMainTab(index, 3);
    // The badge is read from the Mine tab's R.id.ll view after switching to tab 3, and must equal
    // the two cancellations.
    assertEquals(2, badgeNumber(index.findViewById(R.id.ll)));
  }

  /**
   * Each goods source is taken by a driver and advanced twice, so the server refuses to cancel it
   * with the same message. The app is started only after both refusals are on record.
   */
  @Test
  public void eachRefusedCancellationIsReportedOnceWithItsDriver() {
    loginAs("13900000001", "123456");
    String token = storedToken();
    GoodsSourcePubIngReponse first = loaded(token, "食品饮料", "D1002");
    GoodsSourcePubIngReponse second = loaded(token, "五金", "D1001");
    assertEquals("货物运输中，不能取消", refused(Api.getDefault().cancelGoodsSource(token, first.getId())));
    assertEquals("货物运输中，不能取消", refused(Api.getDefault().cancelGoodsSource(token, second.getId())));

    IndexActivity index = startApp();
    // Matching on the shared ending of the titles counts both reports; the full titles below tell
    // them apart by supply id.
    waitUntil("the reports", () -> dialogsShowing("取消订单失败!") == 2);
    Dialog last = shownDialog("货源单号" + second.getSupplyGoodsId() + "取消订单失败!");
    // The cancel button of the second source's report dials the driver of that source, D1001, with
    // an ACTION_DIAL intent.
    last.findViewById(R.id.alert_dialog_cancel).performClick();
    assertFalse(last.isShowing());
    Intent dial = shadowOf(index).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13700001001", dial.getDataString());
    Dialog earlier = shownDialog("货源单号" + first.getSupplyGoodsId() + "取消订单失败!");
    // On the earlier report, the ok button is checked only for closing the dialog.
    earlier.findViewById(R.id.alert_dialog_ok).performClick();
    assertFalse(earlier.isShowing());

    // Switching tabs and idling a second must bring no report back, which is what shows each one
    // is reported once.
    tapMainTab(index, 2);
    idleFor(1000);
    assertEquals(0, dialogsShowing("取消订单失败!"));
  }

  @Test
  public void aSessionTheServerNoLongerKnowsAsksForANewLogin() {
    loginAs("13900000001", "123456");
    // The same account, on another phone, is cancelled: its sessions end.
    PasswordLoginRequest other = new PasswordLoginRequest();
    other.setUsername("13900000001");
    other.setPassword("123456");
    // The inner requireSuccess unwraps the second login to reach its token; the outer one fails
    // the test if the cancellation is refused.
    requireSuccess(Api.getDefault().cancelAccount(requireSuccess(Api.getDefault().getLogin(other)).getToken()));
    // Refusals within 3 s of an earlier one (of any test before) open no second dialog.
    sleep(3100);

    IndexActivity index = startApp();
    Dialog expired = shownDialog("账号登录已过期请重新登录");
    // The idle lets any further refused request land, and the count must still be one.
    idleFor(1000);
    assertEquals(1, dialogsShowing("账号登录已过期请重新登录"));
    expired.findViewById(R.id.alert_dialog_ok).performClick();
    assertEquals("", SharedPreferencesUtil.getSP(index, "token"));
    opened(index, LoginNewActivity.class);
  }

  /**
   * Uses real Thread.sleep rather than the looper idle. An interrupt becomes an AssertionError, so
   * the test fails instead of going on early.
   */
  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  // ---- the app's screens ----

  /** 登录/注册 on the Mine tab, 注册 on the login screen, the form filled; gives the screen it opens. */
  static IndexActivity register(IndexActivity index, String phone) {
    // The route starts at the Mine tab header, which offers login while logged out. It then goes
    // to the register link on the login screen's pager.
    tapMainTab(index, 3);
    click(index, R.id.tv_driver_name);
    LoginNewActivity login = (LoginNewActivity) follow(index);
    ViewPager pages = login.findViewById(R.id.viewPager);
    // pagerPage picks the pager page that holds tv_register, so the click reaches a view inside
    // that page.
    click(pagerPage(pages, R.id.tv_register), R.id.tv_register);
    RegisterActivity form = (RegisterActivity) follow(login);
    typeKeyByKey(form, R.id.et_phone, phone);
    click(form, R.id.tv_getSMS);
    // The code is taken from the test server's record of the last SMS to this phone. That record
    // is null until the getSMS request arrives, hence the wait.
    waitUntil("the SMS code", () -> server.lastCode(phone) != null);
    typeKeyByKey(form, R.id.et_code, server.lastCode(phone));
    typeKeyByKey(form, R.id.et_password, "abc123");
    typeKeyByKey(form, R.id.et_password_agin, "abc123");
    typeKeyByKey(form, R.id.et_company, "测试物流");
    click(form, R.id.btn_finish);
    // Registration counts as done once a non-empty token is stored; the last toast in the message
    // shows why when it is not.
    waitUntil("the new session (last toast: " + toast() + ")",
        () -> !SharedPreferencesUtil.getSP(form, "token").isEmpty());
    return (IndexActivity) follow(form);
  }

  /** The showing dialog whose texts include the text; waits for it. */
  static Dialog shownDialog(String text) {
    // showing is called twice, once in the wait and once for the result, so a dialog that closes
    // in between makes this return null.
    waitUntil("a dialog saying " + text, () -> showing(text) != null);
    return showing(text);
  }

  /**
   * Scans from the newest shown dialog back, so when several showing dialogs match, the latest
   * wins. The text must equal one whole element of the list texts returns.
   */
  private static Dialog showing(String text) {
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      Dialog d = dialogs.get(i);
      if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
        return d;
      }
    }
    return null;
  }

  /** How many showing dialogs have a text containing the given one. */
  static int dialogsShowing(String part) {
    // Each dialog's texts are joined with "|", so the part may match a fragment of any one text,
    // unlike showing. Every showing match is counted.
    int n = 0;
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d.isShowing() && String.join("|", texts(d.getWindow().getDecorView())).contains(part)) {
        n++;
      }
    }
    return n;
  }

  // ---- set-up through the app's own network layer, with the session the app stored ----

  static String refused(Observable<? extends HttpResult<?>> call) {
    // Blocks on the first emission of the call. Any result code other than 200 counts as refused,
    // and the server's message is returned for comparison.
    HttpResult<?> result = call.toBlocking().first();
    assertTrue("the server accepted it", result.getCode() != 200);
    return result.getMsg();
  }

  /** A goods source published, taken by the driver and loaded (承运中). */
  static GoodsSourcePubIngReponse loaded(String token, String goods, String driverId) {
    // acceptQuote with a quote of 3000 assigns the driver and gives the task id. The two
    // driverAdvance calls then move that task forward, leaving the source in transit.
    GoodsSourcePubIngReponse gs = publishGoodsSource(token, goods);
    String task = acceptQuote(token, gs, driverId, "3000");
    server.driverAdvance(task);
    server.driverAdvance(task);
    return gs;
  }
}
