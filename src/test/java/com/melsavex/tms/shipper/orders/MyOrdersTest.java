/*
 * Exercises the My Orders screens against the test server. Each test places an order through
 * placeOrder, reads its task id with newest, then moves the order along with server.driverAdvance.
 * The server's change only shows after pullDown reloads the ongoing tab, and waitRow polls until
 * the row carries the expected text. Tabs are addressed by the ONGOING, FINISHED and CANCELLED
 * indexes of the ViewPager, and rows are found by task id. Dialogs are recognised by comparing
 * latestDialog before and after a click. The two steps at the end, opening the freight dialog and
 * cancelling through the hidden button, are shared by several tests.
 */
package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.melsavex.tms.shipper.MVP.DiverLocalPostion.View.DiverLocalPostionActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceCancel.View.GoodsSourceCancelActivity;
import com.melsavex.tms.shipper.MVP.LookReceipt.View.LookReceiptActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.OrderDetail.View.OrderDetailActivity;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * My orders: the three tabs, the detail and the driver's position, confirming
 * receipt, adjusting the freight, ordering a cancelled order again, the receipt.
 */
public class MyOrdersTest extends OrdersTestBase {

  @Test
  public void theOrderEntriesOfMineOpenTheirTabs() {
    IndexActivity index = openApp(DISPATCHER);
    ensureContacts(index);
    MyOrderActivity placed = placeOrder(index, "食品饮料", "2800", "陈杰");
    String taskId = newest(placed);
    // The placing screen is closed first, so each entry on the index opens a fresh MyOrderActivity
    // that should already sit on its own tab.
    close(placed);

    MyOrderActivity ongoing = openMyOrders(index, R.id.ll_order_no);
    assertEquals("订单", text(ongoing, R.id.tv_title));
    assertEquals(ONGOING, ((ViewPager) ongoing.findViewById(R.id.vp)).getCurrentItem());
    waitUntil("the order", () -> hasRow(tabList(ongoing, ONGOING), taskId));
    assertEquals("待接单", text(orderRow(ongoing, ONGOING, taskId), R.id.tv_release_state));
    close(ongoing);

    MyOrderActivity finished = openMyOrders(index, R.id.ll_order_yes);
    assertEquals(FINISHED, ((ViewPager) finished.findViewById(R.id.vp)).getCurrentItem());
    // settle lets the tab's load finish, so the empty list is a real empty result and not one
    // still loading.
    settle();
    assertTrue(laidOutRows(tabList(finished, FINISHED)).isEmpty());
    assertTrue(shown(finished).contains("暂无数据"));
    close(finished);

    MyOrderActivity cancelled = openMyOrders(index, R.id.ll_order_ca);
    assertEquals(CANCELLED, ((ViewPager) cancelled.findViewById(R.id.vp)).getCurrentItem());
    settle();
    assertTrue(laidOutRows(tabList(cancelled, CANCELLED)).isEmpty());
  }

  @Test
  public void eachStatusOfTheDriverShowsItsLabelAndButtons() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "日用百货", "1800", "刘洋");
    String taskId = newest(orders);
    String[] labels = {"待发运", "待到达", "待签收", "待确认"};
    // Each advance returns the new status, 1 to 4, and labels[status - 1] is its row label. For
    // example, status 4 expects 待确认 and is the only status with the confirm button visible.
    for (int status = 1; status <= 4; status++) {
      assertEquals(status, server.driverAdvance(taskId));
      pullDown(orders, ONGOING);
      waitRow(orders, ONGOING, taskId, R.id.tv_release_state, labels[status - 1]);
      View row = orderRow(orders, ONGOING, taskId);
      assertEquals(View.VISIBLE, row.findViewById(R.id.btn_money).getVisibility());
      assertEquals("调整运费", text(row, R.id.btn_money));
      View confirm = row.findViewById(R.id.btn_order_cancelorder);
      assertEquals(status == 4 ? View.VISIBLE : View.GONE, confirm.getVisibility());
      if (status == 4) {
        assertEquals("确认收货", text(row, R.id.btn_order_cancelorder));
      }
    }
  }

  @Test
  public void theCancelledTabsBadgeCountsCancellationsNotYetSeen() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "机械设备", "5200", "赵敏");
    String taskId = newest(orders);
    View tab = orders.findViewById(R.id.rl_cancle);
    // The badge counts only unseen cancellations, and none exist yet.
    assertEquals(0, badgeNumber(tab));
    cancelThroughItsHiddenButton(orders, taskId);
    // The ongoing list reloads after the cancel, and its reply counts the unseen cancellation.
    waitUntil("the badge", () -> badgeNumber(tab) == 1);
    assertFalse(hasRow(tabList(orders, ONGOING), taskId));

    openTab(orders, CANCELLED);
    waitUntil("the cancelled order", () -> hasRow(tabList(orders, CANCELLED), taskId));
    assertEquals("重新下单", text(orderRow(orders, CANCELLED, taskId), R.id.btn_orde_call));
    // Opening the cancelled tab marks its cancellations as seen, so the badge drops back to 0.
    waitUntil("the badge cleared", () -> badgeNumber(tab) == 0);
    openTab(orders, ONGOING);
    settle();
    // The badge stays at 0 after the ongoing list reloads, so seen cancellations are not counted
    // again.
    assertEquals(0, badgeNumber(tab));
  }

  @Test
  public void theDetailShowsTheTimelineTheTrailAndTheDriversPosition() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "家具", "4100", "王磊");
    String taskId = newest(orders);
    // Three advances leave the order at status 3, labelled 待签收 in the status test above.
    server.driverAdvance(taskId);
    server.driverAdvance(taskId);
    server.driverAdvance(taskId);
    pullDown(orders, ONGOING);
    waitRow(orders, ONGOING, taskId, R.id.tv_release_state, "待签收");

    orderRow(orders, ONGOING, taskId).findViewById(R.id.all_windows).performClick();
    // peekNextStartedActivity leaves the intent in place, so follow can still open the detail
    // screen.
    Intent opened = shadowOf(orders).peekNextStartedActivity();
    assertEquals(taskId, opened.getStringExtra("taskId"));
    assertFalse(opened.getBooleanExtra("isContractOrder", true));
    OrderDetailActivity detail = (OrderDetailActivity) follow(orders);
    assertEquals("订单详情", text(detail, R.id.tv_title));
    RecyclerView timeline = detail.findViewById(R.id.recyclerView);
    // Four rows here: 已下单 plus one row for each of the three driver advances.
    waitUntil("the timeline", () -> laidOutRows(timeline).size() == 4);
    assertEquals("订单号: " + taskId, text(detail, R.id.tv_orderdetail_transportId));
    assertEquals("上海市/浦东新区", text(detail, R.id.tv_start_city));
    assertEquals("江苏省/南京市", text(detail, R.id.tv_end_city));
    assertEquals("世纪大道100号", text(detail, R.id.tv_start_loc));
    assertEquals("双龙大道88号", text(detail, R.id.tv_end_loc));
    assertEquals("车型车长: 9.6米 高栏", text(detail, R.id.tv_detail_model));
    assertTrue(text(detail, R.id.tv_car_time).matches("装货时间: \\d{4}-\\d{2}-\\d{2} 上午"));
    // Weight, volume and count are the 12.5, 30 and 8 that placeOrder sent; the reordered form
    // below shows the same values.
    assertEquals("货品信息: 家具 12.5吨 30方 8件", text(detail, R.id.tv_pickup_info));
    assertEquals("运费: 4100元", text(detail, R.id.tv_expect_price));
    assertEquals("司机: 王磊", text(detail, R.id.tv_order_diver));
    assertEquals(View.GONE, detail.findViewById(R.id.ll_contract_order_box).getVisibility());
    List<String> steps = new ArrayList<>();
    for (View step : laidOutRows(timeline)) {
      steps.add(text(step, R.id.text_timeline_title));
    }
    // The newest step comes first, so arrival is row 0 and 已下单 is the last row.
    assertEquals("在江苏省/南京市/江宁区 已到达目的地", steps.get(0));
    assertEquals("在上海市/上海市/浦东新区 已装货发车", steps.get(1));
    assertEquals("在浙江省/杭州市/萧山区 司机已接单", steps.get(2));
    assertEquals("已下单", steps.get(3));
    // 订单信息 folds the order details open and shut.
    click(detail, R.id.rl_order_info);
    assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_order_info).getVisibility());

    // The trail and then the driver's position follow the detail; the map is tapped once both
    // are drawn.
    AMap map = ((TextureMapView) detail.findViewById(R.id.map)).getMap();
    // Each poll taps the map and consumes the started intent with getNextStartedActivity. It
    // succeeds only once that intent carries both the driver's point and a five-point trail.
    waitUntil("the trail and the driver", () -> {
      tapMap(map, new LatLng(31.0, 120.0));
      Bundle b = shadowOf(detail).getNextStartedActivity().getExtras();
      return b.getParcelable("diver") != null && b.getParcelableArrayList("list").size() == 5;
    });
    // The poll consumed its intent, so a fresh tap is needed for an intent that can be peeked here
    // and then followed.
    tapMap(map, new LatLng(31.0, 120.0));
    Intent toMap = shadowOf(detail).peekNextStartedActivity();
    Bundle extras = toMap.getExtras();
    ArrayList<LatLng> trail = extras.getParcelableArrayList("list");
    LatLng driver = extras.getParcelable("diver");
    assertEquals(5, trail.size());
    // The trail starts near the loading address; the deltas allow 0.2 degrees of latitude and 0.3
    // of longitude.
    assertEquals(31.2, trail.get(0).latitude, 0.2);
    assertEquals(121.5, trail.get(0).longitude, 0.3);
    // The driver's point equals the last point of the trail.
    assertEquals(trail.get(4), driver);
    assertEquals("已到达目的地", extras.getString("state"));
    assertEquals("13700001003", extras.getString("diverPhone"));
    DiverLocalPostionActivity position = (DiverLocalPostionActivity) follow(detail);
    assertEquals("司机位置", text(position, R.id.tv_title));
    assertEquals("已到达目的地", text(position, R.id.tv_state));
    click(position, R.id.tv_call);
    // Calling opens the dialer with a tel: URI for the driver's phone; it does not place the call.
    Intent dial = shadowOf(position).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13700001003", dial.getDataString());
  }

  @Test
  public void confirmingReceiptMovesTheSignedOrderToFinished() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "钢材", "3500", "李强");
    String taskId = newest(orders);
    // signedByTheDriver brings the order to the state where the confirm button shows.
    signedByTheDriver(orders, taskId);
    orderRow(orders, ONGOING, taskId).findViewById(R.id.btn_order_cancelorder).performClick();
    Dialog ask = latestDialog();
    assertTrue(shown(ask.getWindow().getDecorView()).contains("确认收货"));
    // In these dialogs the alert_dialog_cancel id is the button that confirms. The freight test
    // shows that alert_dialog_ok closes the dialog without sending.
    ask.findViewById(R.id.alert_dialog_cancel).performClick();
    ViewPager pager = orders.findViewById(R.id.vp);
    // The activity switches to the finished tab by itself once the receipt is confirmed.
    waitUntil("the finished tab", () -> pager.getCurrentItem() == FINISHED);
    waitUntil("the finished order", () -> hasRow(tabList(orders, FINISHED), taskId));
    View done = orderRow(orders, FINISHED, taskId);
    assertEquals(View.VISIBLE, done.findViewById(R.id.btn_orde_call).getVisibility());
    assertEquals("查看签收单", text(done, R.id.btn_orde_call));
    openTab(orders, ONGOING);
    // The ongoing list reloads asynchronously, so the row's removal is polled.
    waitUntil("gone from ongoing", () -> !hasRow(tabList(orders, ONGOING), taskId));
  }

  @Test
  public void theFinishedOrdersReceiptShowsSignerTimeAndPhoto() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "建材", "2600", "孙涛");
    String taskId = newest(orders);
    signedByTheDriver(orders, taskId);
    confirmReceipt(orders, taskId);

    orderRow(orders, FINISHED, taskId).findViewById(R.id.btn_orde_call).performClick();
    LookReceiptActivity receipt = (LookReceiptActivity) follow(orders);
    assertEquals("查看签收", text(receipt, R.id.tv_title));
    // The receipt is fetched after the screen opens, so the test waits until the task id text is
    // filled.
    waitUntil("the receipt", () -> !text(receipt, R.id.tv_transport_id).isEmpty());
    assertEquals(taskId, text(receipt, R.id.tv_transport_id));
    assertEquals("李四", text(receipt, R.id.tv_sign_name));
    String signed = text(receipt, R.id.tv_sign_time);
    assertTrue(signed, signed.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    assertEquals("正常签收", text(receipt, R.id.tv_sign_type));
    assertEquals(View.GONE, receipt.findViewById(R.id.ll_exception).getVisibility());
    GridView photos = receipt.findViewById(R.id.gv_teturn_img);
    assertEquals(1, photos.getAdapter().getCount());
    String photo = (String) photos.getAdapter().getItem(0);
    // The photo URL is built from the server's base URL, files/receipt- and the task id.
    assertTrue(photo, photo.startsWith(server.baseUrl() + "files/receipt-" + taskId));
  }

  @Test
  public void anAdjustedFreightWaitsForTheDriverToAcceptIt() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "钢材", "3500", "张伟");
    String taskId = newest(orders);
    // Four advances reach status 4, 待确认, where the freight can be adjusted.
    for (int i = 0; i < 4; i++) {
      server.driverAdvance(taskId);
    }
    pullDown(orders, ONGOING);
    waitRow(orders, ONGOING, taskId, R.id.tv_release_state, "待确认");

    Dialog dialog = openFreightDialog(orders, taskId);
    View fields = dialog.getWindow().getDecorView();
    type(fields, R.id.et_order_money, "4000");
    type(fields, R.id.et_order_remark, "加急");
    dialog.findViewById(R.id.alert_dialog_cancel).performClick();
    assertFalse(dialog.isShowing());
    // After the request is sent, the button reads 待确认 until the driver answers.
    waitRow(orders, ONGOING, taskId, R.id.btn_money, "待确认");
    // While the driver has not answered, neither another adjustment nor the receipt can start.
    settle();
    // Both buttons are clicked. If either had opened a dialog, latestDialog would no longer be
    // this same instance.
    Dialog last = latestDialog();
    orderRow(orders, ONGOING, taskId).findViewById(R.id.btn_money).performClick();
    orderRow(orders, ONGOING, taskId).findViewById(R.id.btn_order_cancelorder).performClick();
    settle();
    assertTrue(last == latestDialog());

    // The driver accepting the adjustment still returns status 4, so the order stays awaiting
    // confirmation.
    assertEquals(4, server.driverAdvance(taskId));
    pullDown(orders, ONGOING);
    waitRow(orders, ONGOING, taskId, R.id.btn_money, "调整运费");
    // The next adjustment is measured against the freight as it now stands, 4000.
    Dialog again = openFreightDialog(orders, taskId);
    // The difference is 14200 - 4000 = 10200, outside 0 to 10000, so the amount is refused.
    type(again.getWindow().getDecorView(), R.id.et_order_money, "14200");
    type(again.getWindow().getDecorView(), R.id.et_order_remark, "加急");
    again.findViewById(R.id.alert_dialog_cancel).performClick();
    assertEquals("增补金额之差应在0-1万之间", toast());
    // alert_dialog_ok closes the second dialog without sending it, so the freight stays 4000.
    again.findViewById(R.id.alert_dialog_ok).performClick();
    orderRow(orders, ONGOING, taskId).findViewById(R.id.all_windows).performClick();
    OrderDetailActivity detail = (OrderDetailActivity) follow(orders);
    // Until the detail loads, the price shows the bare label, so the test waits for the amount to
    // be appended.
    waitUntil("the detail", () -> !text(detail, R.id.tv_expect_price).equals("运费:"));
    assertEquals("运费: 4000元", text(detail, R.id.tv_expect_price));
    RecyclerView steps = detail.findViewById(R.id.recyclerView);
    // The timeline grows to seven rows; the adjustment request and the driver's acceptance are
    // among them.
    waitUntil("the timeline", () -> laidOutRows(steps).size() == 7);
    String timeline = shown(steps);
    assertTrue(timeline, timeline.contains("货主申请调整运费为4000元（加急）"));
    assertTrue(timeline, timeline.contains("司机已确认运费调整为4000元"));
  }

  @Test
  public void theFreightDialogChecksTheAmountAndTheRemark() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "钢材", "3500", "周斌");
    String taskId = newest(orders);
    server.driverAdvance(taskId);
    pullDown(orders, ONGOING);
    waitRow(orders, ONGOING, taskId, R.id.tv_release_state, "待发运");
    Dialog dialog = openFreightDialog(orders, taskId);
    View root = dialog.getWindow().getDecorView();
    // Each case gives a money value, a remark and the toast expected. For example, 13501 - 3500 =
    // 10001, just over the 10000 limit. An empty money field is refused before an empty remark.
    String[][] cases = {{"", "加急", "增补运费不能为空"}, {"4000", "", "备注不能为空"},
        {"0", "加急", "增补金额必须大于0"}, {"13501", "加急", "增补金额之差应在0-1万之间"}};
    for (String[] c : cases) {
      type(root, R.id.et_order_money, c[0]);
      type(root, R.id.et_order_remark, c[1]);
      dialog.findViewById(R.id.alert_dialog_cancel).performClick();
      assertEquals(c[2], toast());
      // A refused amount keeps the dialog open, so every case is typed into the same dialog.
      assertTrue(dialog.isShowing());
    }
    // 取消 closes the dialog and sends nothing.
    dialog.findViewById(R.id.alert_dialog_ok).performClick();
    assertFalse(dialog.isShowing());
    // After a reload the button still reads 调整运费, so nothing reached the server.
    pullDown(orders, ONGOING);
    settle();
    assertEquals("调整运费", text(orderRow(orders, ONGOING, taskId), R.id.btn_money));
  }

  @Test
  public void aCancelledOrderIsOrderedAgainFromItsFilledForm() {
    IndexActivity index = openApp(ADMIN);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "日用百货", "3300", "周斌");
    String taskId = newest(orders);
    cancelThroughItsHiddenButton(orders, taskId);
    openTab(orders, CANCELLED);
    waitUntil("the cancelled order", () -> hasRow(tabList(orders, CANCELLED), taskId));

    orderRow(orders, CANCELLED, taskId).findViewById(R.id.btn_orde_call).performClick();
    // Ordering again first waits until the activity has started the form, so the test polls for
    // the intent.
    waitUntil("the filled form", () -> shadowOf(orders).peekNextStartedActivity() != null);
    PublicOrderActivity form = (PublicOrderActivity) follow(orders);
    assertEquals("张三 13800001111", text(form, R.id.tv_goodssource_start));
    assertEquals("上海市/上海市/浦东新区 世纪大道100号", text(form, R.id.et_orderpub_startaddress));
    assertEquals("李四 13800002222", text(form, R.id.tv_goodssource_end));
    assertEquals("江苏省/南京市/江宁区 双龙大道88号", text(form, R.id.et_orderpub_endaddress));
    assertEquals("日用百货", text(form, R.id.tv_pub_goods));
    assertEquals("12.5", text(form, R.id.et_goodssource_weight));
    assertEquals("30", text(form, R.id.et_goodssource_volume));
    assertEquals("8", text(form, R.id.et_goodssource_count));
    assertEquals("高栏/9.6米", text(form, R.id.tv_pub_model));
    assertEquals("3300", text(form, R.id.et_goodssource_money));
    assertEquals("周斌", text(form, R.id.tv_goodssource_diver));
    // The loading date is not carried over, so a date must be chosen before the form will submit.
    assertEquals("", text(form, R.id.tv_goodssource_date));

    chooseDate(form, 2, 2);
    click(form, R.id.btn_goodssourcepub);
    // The message includes the last toast, so a failing wait shows which check refused the order.
    waitUntil("下单成功 (last toast: " + toast() + ")", form::isFinishing);
    assertEquals("下单成功", toast());
    MyOrderActivity again = (MyOrderActivity) follow(form);
    // The new order's task id is unknown, so its row is found by the goods name.
    waitUntil("the new order", () -> hasRow(tabList(again, ONGOING), "日用百货"));
    View row = row(tabList(again, ONGOING), "日用百货");
    // Ordering again creates a new task id and does not reuse the cancelled one.
    assertFalse(taskId.equals(taskId(row)));
    assertEquals("待接单", text(row, R.id.tv_release_state));
    assertEquals("日用百货 12.5吨 30方 8件", text(row, R.id.tv_sourcegoods_car_info));
  }

  // ---- steps ----

  /** 调整运费 on the order's row, once the server has said the freight may change. */
  static Dialog openFreightDialog(MyOrderActivity orders, String taskId) {
    // Capturing the previous dialog lets the wait tell a newly opened dialog from one left over.
    Dialog before = latestDialog();
    orderRow(orders, ONGOING, taskId).findViewById(R.id.btn_money).performClick();
    waitUntil("the freight dialog", () -> latestDialog() != before && latestDialog().isShowing()
        && latestDialog().findViewById(R.id.et_order_money) != null);
    return latestDialog();
  }

  /**
   * The order list's 取消订单 button is hidden by the code's own branch, so no person can press it;
   * its click handler is still set, and it is run here to reach the cancel screen it opens. There a
   * reason is chosen and submitted, and MyOrderActivity cancels the order on the server.
   */
  static void cancelThroughItsHiddenButton(MyOrderActivity orders, String taskId) {
    View button = orderRow(orders, ONGOING, taskId).findViewById(R.id.btn_order_cancelorder);
    assertEquals(View.GONE, button.getVisibility());
    button.performClick();
    Activity cancel = follow(orders);
    assertTrue(cancel instanceof GoodsSourceCancelActivity);
    assertEquals("取消订单", text(cancel, R.id.tv_title));
    click(cancel, R.id.ll_reason1);
    click(cancel, R.id.btn_Submission);
    // Submitting finishes the cancel screen at once; the row leaves the ongoing list only after
    // the server replies, so that is polled.
    assertTrue(cancel.isFinishing());
    waitUntil("the order cancelled", () -> !hasRow(tabList(orders, ONGOING), taskId));
  }
}
