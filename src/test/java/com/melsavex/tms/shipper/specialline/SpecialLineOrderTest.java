/*
 * Covers placing a special-line order and what follows it. One test fills the shared job order,
 * publishes it and finds its row heading 已开单. Another registers a new shipper through the login
 * screen and finds both ways into special lines refused. The third checks the live fee total, the
 * other-fees screen and the split dialog as keys are typed. Results of child screens are handed
 * back by hand through returnResult.
 */
package com.melsavex.tms.shipper.specialline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyOpenedFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Placing a special-line order, with its checks and its fee split. */
public class SpecialLineOrderTest extends SpecialLineTestBase {

  @Test
  public void anOrderWithTwoGoodsOtherFeesAndASplitPaymentIsPlacedAndListed() {
    IndexActivity index = startAndLogIn();
    MyOrderSpecialLineActivity order = openOrderScreen(index);
    fillOrder(order);
    assertEquals("上海市/上海市/浦东新区 世纪大道100号", text(order, R.id.et_pub_startaddress));
    assertEquals("江苏省/南京市/玄武区 中山路1号", text(order, R.id.et_pub_endaddress));
    assertEquals("20.00元", text(order, R.id.tv_pub_otherfee));
    assertEquals("现付80.00/到付../回付..", text(order, R.id.et_pub_payway));
    assertEquals("一装两卸/小心轻放", text(order, R.id.tv_pub_other));

    publish(order);
    assertEquals("发布成功", toast());
    // The main screen turns to 货源 > 专线, whose 已开单 list starts with the order the server made.
    assertEquals(2, ((ViewPager) index.findViewById(R.id.viewPager)).getCurrentItem());
    assertEquals(1, ((ViewPager) index.findViewById(R.id.vp_goodssourceall)).getCurrentItem());
    View opened = page(index, SpecialLineAlreadyOpenedFragment.class);
    String shipId = newestShipId(opened, null);
    // The number must be ZX followed by at least nine digits, and the assertion message shows the
    // id if it fails.
    assertTrue(shipId, shipId.matches("ZX\\d{8}\\d+"));
    List<String> shown = texts(row(opened.findViewById(R.id.recyclerView), "专线单号:" + shipId));
    // Two goods collapse into the first row's details plus (多种货品), and the remarks are joined with
    // ';'.
    assertTrue(shown.toString(), shown.containsAll(Arrays.asList("上海市/浦东新区", "江苏省/南京市",
        "钢材 2.5KG 3方 10件 (多种货品)", "其他要求:一装两卸;小心轻放", "取消订单")));
  }

  @Test
  public void aNewlyRegisteredShipperHasNoRightToSpecialLines() {
    IndexActivity index = startApp();
    click(index, R.id.ll_index_specialorder);
    LoginNewActivity login = (LoginNewActivity) follow(index);
    // The register link lives in a page of the login screen's pager.
    click(pagerPage(login.findViewById(R.id.viewPager), R.id.tv_register), R.id.tv_register);
    Activity register = follow(login);
    type(register, R.id.et_phone, "13912345678");
    click(register, R.id.tv_getSMS);
    // The fake server records the code it sent, so the test reads it back instead of receiving an
    // SMS.
    waitUntil("the SMS code", () -> server.lastCode("13912345678") != null);
    type(register, R.id.et_code, server.lastCode("13912345678"));
    type(register, R.id.et_password, "abc123");
    type(register, R.id.et_password_agin, "abc123");
    type(register, R.id.et_company, "新注册物流");
    click(register, R.id.btn_finish);
    // Registration both logs in and starts a new main screen, and this wait detects that start.
    waitUntil("registered and logged in", () -> shadowOf(register).peekNextStartedActivity() != null);
    IndexActivity again = (IndexActivity) follow(register);
    idleFor(500);

    click(again, R.id.ll_index_specialorder);
    assertEquals("暂无权限", toast());
    // Because it is refused, the tap starts no screen.
    assertNull(shadowOf(again).getNextStartedActivity());
    // The special-line half of the 货源 tab is refused the same way.
    tapMainTab(again, 2, 500);
    click(again, R.id.ll_goodssourceright);
    assertEquals("暂无权限", toast());
    // The inner pager stays on its first page instead of turning to 专线.
    assertEquals(0, ((ViewPager) again.findViewById(R.id.vp_goodssourceall)).getCurrentItem());
  }

  @Test
  public void feesAddUpAndTheSplitStaysWithinTheTotal() {
    IndexActivity index = startAndLogIn();
    MyOrderSpecialLineActivity order = openOrderScreen(index);
    typeKeys(goodsRow(order, 0).findViewById(R.id.et_pub_fee), "100");
    click(order, R.id.tv_onclick);
    typeKeys(goodsRow(order, 1).findViewById(R.id.et_pub_fee), "60");
    // Goods fees of 100 and 60 give a 160 total, all of it 现付 until a split is made.
    assertEquals("现付160.00", text(order, R.id.et_pub_payway));

    // Other fees: an amount with three decimals is refused, then 保价费 and 回单费 are added and
    // shown again when the screen is reopened.
    click(order, R.id.btn_pub_otherfee);
    Activity other = follow(order);
    // 1.234 has three decimals, so it is refused and the screen stays open.
    type(other, R.id.et_insurance_fee, "1.234");
    click(other, R.id.btn_otherfee_ok);
    assertEquals("请输入正确的保价费", toast());
    assertFalse(other.isFinishing());
    type(other, R.id.et_insurance_fee, "15");
    type(other, R.id.et_receipt_fee, "5");
    click(other, R.id.btn_otherfee_ok);
    returnResult(order, other);
    assertEquals("20.00元", text(order, R.id.tv_pub_otherfee));
    // The other fees add 15 + 5 = 20, so the total becomes 160 + 20 = 180.
    assertEquals("现付180.00", text(order, R.id.et_pub_payway));
    click(order, R.id.btn_pub_otherfee);
    Activity reopened = follow(order);
    assertEquals("15", text(reopened, R.id.et_insurance_fee));
    assertEquals("5", text(reopened, R.id.et_receipt_fee));
    // The screen is closed without a result, so the order screen keeps its values.
    reopened.finish();

    // The split: 到付 and 回付 together never pass the total; a key that would is taken back.
    click(order, R.id.btn_pub_payway);
    Dialog split = latestDialog();
    assertEquals("180.00元", text(split, R.id.tv_cashfee));
    EditText toPay = split.findViewById(R.id.et_tofee);
    EditText back = split.findViewById(R.id.et_backfee);
    typeKeys(toPay, "200");
    // Keys 2 and 0 are kept, but the last 0 would make 200, above the 180 total, so it is taken
    // back.
    assertEquals("20", toPay.getText().toString());
    assertEquals(View.VISIBLE, split.findViewById(R.id.tv_daofuprompt).getVisibility());
    typeKeys(back, "170");
    // 170 would bring 到付 plus 回付 to 20 + 170 = 190, so the final 0 is dropped, leaving 17.
    assertEquals("17", back.getText().toString());
    assertEquals(View.VISIBLE, split.findViewById(R.id.tv_huifuprompt).getVisibility());
    // 现付 is what remains: 180 − 20 − 17 = 143.
    assertEquals("143.00元", text(split, R.id.tv_cashfee));
    click(split, R.id.alert_dialog_cancel);
    assertEquals("现付143.00/到付../回付..", text(order, R.id.et_pub_payway));

    // 全部到付 moves the whole total to 到付.
    click(order, R.id.btn_pub_payway);
    split = latestDialog();
    click(split, R.id.tv_daofuall);
    assertEquals("180.00", ((EditText) split.findViewById(R.id.et_tofee)).getText().toString());
    assertEquals("0.00元", text(split, R.id.tv_cashfee));
    click(split, R.id.alert_dialog_cancel);
    // With 回付 empty, the expected payment text has no 回付 part.
    assertEquals("现付0.00/到付..", text(order, R.id.et_pub_payway));

    // Deleting a goods row takes its fee off the total, which is all cash again.
    click(goodsRow(order, 1), R.id.tv_delete);
    // Removing the 60 row leaves 100 for goods plus 20 in other fees, 120 in all.
    assertEquals("现付120.00", text(order, R.id.et_pub_payway));
    assertEquals(1, ((ViewGroup) order.findViewById(R.id.ll_addview)).getChildCount());
  }
}
