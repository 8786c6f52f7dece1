/*
 * Checks the Mine tab of IndexActivity. It covers the header before and after a password login,
 * the profile prompt for an account without a real name, and the screen and extras each entry
 * starts when logged in. It also checks that every entry goes to login when logged out. Each test
 * switches to tab 3 and reads the intents Robolectric records for started activities.
 */
package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.melsavex.tms.shipper.MVP.CommonDriver.View.CommonDriverActivity;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View.ReceiveDeliverMangerActivity;
import com.melsavex.tms.shipper.MVP.Setting.View.SettingActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab of the main screen. */
public class MineTabTest extends IndexTestBase {

  @Test
  public void loggedOutTheHeaderOffersLoginAndAfterLoginShowsTheServersProfile() {
    IndexActivity index = startApp();
    tapMainTab(index, 3);
    assertEquals("登录/注册", text(index, R.id.tv_driver_name));
    assertEquals("", text(index, R.id.tv_phone));

    click(index, R.id.tv_driver_name);
    // peek leaves the intent queued, so follow can still open the login screen; this entry tags it
    // with isfinish "40".
    Intent next = shadowOf(index).peekNextStartedActivity();
    assertEquals("40", next.getStringExtra("isfinish"));
    logInWithPassword((LoginNewActivity) follow(index), "13900000001", "123456");
    // The header changes only once the profile request answers, so the test waits for the seeded
    // name instead of reading it at once.
    waitUntil("the profile", () -> text(index, R.id.tv_driver_name).equals("王建国"));
    assertEquals("13900000001", text(index, R.id.tv_phone));
  }

  @Test
  public void aNewAccountWithoutARealNameIsAskedForItsProfile() {
    String mobile = "13911112222";
    register(mobile);
    IndexActivity index = startAppLoggedIn(mobile, "123456");
    tapMainTab(index, 3);
    // The phone number showing means the profile has answered. At that point the name field holds
    // the prompt text, because the account has no real name.
    waitUntil("the profile", () -> text(index, R.id.tv_phone).equals(mobile));
    assertEquals("请完善您的个人资料", text(index, R.id.tv_driver_name));
  }

  @Test
  public void eachEntryOpensItsScreen() {
    IndexActivity index = startAppLoggedIn("13900000001", "123456");
    tapMainTab(index, 3);
    waitUntil("the profile", () -> text(index, R.id.tv_driver_name).equals("王建国"));

    click(index, R.id.ll_order_no);
    // The three order entries all open MyOrderActivity, told apart by the string extra type "0",
    // "1" and "2". The send and receive entries use an int extra instead: 1 for send, 0 for
    // receive.
    assertEquals("0", opened(index, MyOrderActivity.class).getStringExtra("type"));
    click(index, R.id.ll_order_yes);
    assertEquals("1", opened(index, MyOrderActivity.class).getStringExtra("type"));
    click(index, R.id.ll_order_ca);
    assertEquals("2", opened(index, MyOrderActivity.class).getStringExtra("type"));
    click(index, R.id.ll_mind_send);
    assertEquals(1, opened(index, ReceiveDeliverMangerActivity.class).getIntExtra("type", -1));
    click(index, R.id.ll_mine_receive);
    assertEquals(0, opened(index, ReceiveDeliverMangerActivity.class).getIntExtra("type", -1));
    click(index, R.id.ll_mine_car);
    opened(index, CommonDriverActivity.class);
    click(index, R.id.ll_mine_info);
    opened(index, PersonalDataActivity.class);
    click(index, R.id.iv_setting);
    // SettingActivity receives the displayed name as its name extra.
    assertEquals("王建国", opened(index, SettingActivity.class).getStringExtra("name"));
    click(index, R.id.ll_mine_share);
    // The share entry shows a PopupWindow rather than starting an activity. The 600 ms idle lets
    // it appear before the latest popup is read.
    idleFor(600);
    PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(share.isShowing());
    assertTrue(share.getContentView().findViewById(R.id.iv_weixin).isShown());
  }

  @Test
  public void loggedOutEveryEntryOpensLoginFirst() {
    IndexActivity index = startApp();
    tapMainTab(index, 3);
    // Every entry, the head photo and settings icon included, must start LoginNewActivity with
    // isfinish "40". opened consumes each intent, so each click is checked on its own.
    for (int id : new int[] {R.id.ll_order_no, R.id.ll_order_yes, R.id.ll_order_ca, R.id.ll_mind_send,
        R.id.ll_mine_receive, R.id.ll_mine_car, R.id.ll_mine_info, R.id.iv_head_photo, R.id.iv_setting}) {
      click(index, id);
      assertEquals("40", opened(index, LoginNewActivity.class).getStringExtra("isfinish"));
    }
  }
}
