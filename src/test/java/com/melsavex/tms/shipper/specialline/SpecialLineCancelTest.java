/*
 * Drives the app end to end through cancelling special-line orders. The first test places the full
 * job order, cancels it from the 已开单 list through a confirm dialog and finds it under 已取消. It then
 * uses that row's button to reopen the order screen filled with the old order, and publishes it
 * again. The second test places two simple orders and has the fake server advance one to 待承运 and
 * the other twice to 承运中, then checks that only the first can be cancelled. Each step waits on
 * list reloads rather than assuming they happen at once.
 */
package com.melsavex.tms.shipper.specialline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyCancelFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyOpenedFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineNonCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** Cancelling a special-line order, and ordering it again from the cancelled list. */
public class SpecialLineCancelTest extends SpecialLineTestBase {

  @Test
  public void aCancelledOrderMovesToTheCancelledTabWhereItCanBeOrderedAgain() {
    IndexActivity index = startAndLogIn();
    MyOrderSpecialLineActivity order = openOrderScreen(index);
    fillOrder(order);
    publish(order);
    View opened = page(index, SpecialLineAlreadyOpenedFragment.class);
    // Null as the previous id accepts whatever order heads the freshly reloaded list.
    String shipId = newestShipId(opened, null);

    click(row(list(opened), "专线单号:" + shipId), R.id.btn_speciallinemain_cancel);
    Dialog confirm = latestDialog();
    assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确定要取消?"));
    click(confirm, R.id.alert_dialog_ok);
    // The 已开单 list reloads after the cancel, and waiting for the row to go shows that the server
    // accepted it.
    waitForRow(opened, shipId, false);
    tapSpecialLineTab(index, 3);
    View cancelled = page(index, SpecialLineAlreadyCancelFragment.class);
    waitForRow(cancelled, shipId, true);

    // 再来一单 opens the order screen filled with the cancelled order.
    click(row(list(cancelled), "专线单号:" + shipId), R.id.btn_speciallinemain_cancel);
    // The row button reuses the cancel button's id, and the order screen it starts is a child of
    // the main activity that hosts the list.
    MyOrderSpecialLineActivity again = (MyOrderSpecialLineActivity) follow(index);
    // The pause lets the screen load the cancelled order into its fields before they are read.
    idleFor(500);
    assertEquals("张三 13800000001", text(again, R.id.tv_pub_start));
    assertEquals("上海市/上海市/浦东新区 世纪大道100号", text(again, R.id.et_pub_startaddress));
    assertEquals("江苏省/南京市/玄武区 中山路1号", text(again, R.id.et_pub_endaddress));
    assertEquals("电缆线", text(goodsRow(again, 1), R.id.tv_pub_goods));
    assertEquals("60", text(goodsRow(again, 1), R.id.et_pub_fee));
    assertEquals("20.00元", text(again, R.id.tv_pub_otherfee));
    // The payment text matches what fillOrder produced on the original screen, so the split
    // carried over unchanged.
    assertEquals("现付80.00/到付../回付..", text(again, R.id.et_pub_payway));
    assertEquals("一装两卸/小心轻放", text(again, R.id.tv_pub_other));
    publish(again);
    assertEquals("发布成功", toast());
    // The reorder gets a new number, so this wait only passes once the first 已开单 row differs from
    // the cancelled shipId.
    newestShipId(opened, shipId);
  }

  @Test
  public void anOrderAwaitingCarriageCanBeCancelledButNotOneCarried() {
    IndexActivity index = startAndLogIn();
    simpleOrder(index, "李四", "江苏省", "南京市", "玄武区", "钢材");
    View opened = page(index, SpecialLineAlreadyOpenedFragment.class);
    String awaitingId = newestShipId(opened, null);
    simpleOrder(index, "王五", "浙江省", "杭州市", "西湖区", "家具");
    // Passing awaitingId as the previous id makes the wait hold until the second order tops the
    // list.
    String carriedId = newestShipId(opened, awaitingId);
    // One server advance puts awaitingId under 待承运, and two put carriedId under 承运中.
    server.driverAdvanceSpecialLine(awaitingId);
    server.driverAdvanceSpecialLine(carriedId);
    server.driverAdvanceSpecialLine(carriedId);

    tapSpecialLineTab(index, 1);
    View awaiting = page(index, SpecialLineNonCarrierFragment.class);
    waitForRow(awaiting, awaitingId, true);
    click(row(list(awaiting), "专线单号:" + awaitingId), R.id.btn_speciallinemain_cancel);
    click(latestDialog(), R.id.alert_dialog_ok);
    // Waits for the loading dialog of the cancel request to close before the list is checked.
    waitForAnswer();
    // The list the cancel was made on reloads without its row.
    waitForRow(awaiting, awaitingId, false);
    tapSpecialLineTab(index, 3);
    waitForRow(page(index, SpecialLineAlreadyCancelFragment.class), awaitingId, true);

    // The 承运中 list offers 取消订单 too, but the server refuses it.
    tapSpecialLineTab(index, 2);
    View carried = page(index, SpecialLineAlreadyCarrierFragment.class);
    waitForRow(carried, carriedId, true);
    click(row(list(carried), "专线单号:" + carriedId), R.id.btn_speciallinemain_cancel);
    click(latestDialog(), R.id.alert_dialog_ok);
    // A refused cancel leaves no list change to wait on, so the server's toast is polled instead.
    waitUntil("the refusal", () -> "专线订单已承运，不能取消".equals(toast()));
    tapSpecialLineTab(index, 3);
    View cancelled = page(index, SpecialLineAlreadyCancelFragment.class);
    waitForRow(cancelled, awaitingId, true);
    // The refused order must not have reached the 已取消 list alongside awaitingId.
    assertNull(row(list(cancelled), "专线单号:" + carriedId));
  }
}
