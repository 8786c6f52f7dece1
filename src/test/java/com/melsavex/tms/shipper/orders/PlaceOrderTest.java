/*
 * Two tests drive the direct-order screen through the same pickers a user touches, using the
 * helpers of OrdersTestBase. The first logs in as the dispatcher and adds a shipper and a receiver
 * from inside the form. It then fills in the goods, car, date, price and driver, submits, and
 * reads the one ongoing row that MyOrderActivity lists. The second logs in as the seed shipper and
 * works the driver list on its own: listing, search, a pull-down after a search, an empty result,
 * the detail screen, and handing the chosen driver back to the form.
 */
package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;
import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** A direct order from 下单, and choosing its driver. */
public class PlaceOrderTest extends OrdersTestBase {

  @Test
  public void aDirectOrderGoesToTheChosenDriverAndShowsInMyOrders() {
    IndexActivity index = openApp(DISPATCHER);
    PublicOrderActivity form = openOrderForm(index);
    assertEquals("下单", text(form, R.id.tv_title));
    // No default address yet: the address lines are hidden, the 发货人/收货人 rows still open the
    // address book.
    assertEquals(View.GONE, form.findViewById(R.id.et_orderpub_startaddress).getVisibility());
    assertEquals(View.GONE, form.findViewById(R.id.et_orderpub_endaddress).getVisibility());
    click(form, R.id.ll_goodssourcepub_start);
    // peek reads the queued intent without removing it, so follow on the next lines can still open
    // this same picker.
    Intent picker = shadowOf(form).peekNextStartedActivity();
    assertEquals(ReceiveDeliverActivity.class.getName(), picker.getComponent().getClassName());
    // Both extras default to -1 in the read, so a missing extra fails the check as surely as a
    // wrong value does.
    assertEquals(1, picker.getIntExtra("type", -1));
    assertEquals(1, picker.getIntExtra("isOrder", -1));
    ReceiveDeliverActivity shippers = (ReceiveDeliverActivity) follow(form);
    assertEquals("发货地址", text(shippers, R.id.tv_title));
    // The base addContact waits until the list holds exactly one more row; chooseContact then taps
    // that row and passes the picker's result back to the form.
    addContact(shippers, "张三", "13800001111", "上海市", "上海市", "浦东新区", "世纪大道100号");
    chooseContact(form, shippers, "张三");
    // The receiver goes through newContact, which opens the picker itself; the shipper was done
    // step by step above so its intent could be checked.
    newContact(form, R.id.ll_goodssourcepub_end, "李四", "13800002222", "江苏省", "南京市", "江宁区",
        "双龙大道88号");
    assertEquals("张三 13800001111", text(form, R.id.tv_goodssource_start));
    assertEquals("上海市/上海市/浦东新区 世纪大道100号", text(form, R.id.et_orderpub_startaddress));
    assertEquals("李四 13800002222", text(form, R.id.tv_goodssource_end));
    assertEquals("江苏省/南京市/江宁区 双龙大道88号", text(form, R.id.et_orderpub_endaddress));

    // These values match the ones placeOrder uses; weight, volume and count come back joined into
    // one line of the order row, checked at the end.
    chooseGoods(form, "钢材");
    typeKeyByKey(form, R.id.et_goodssource_weight, "12.5");
    typeKeyByKey(form, R.id.et_goodssource_volume, "30");
    typeKeyByKey(form, R.id.et_goodssource_count, "8");
    chooseCar(form, "高栏", "9.6米");
    chooseDate(form, 1, 1);
    typeKeyByKey(form, R.id.et_goodssource_money, "3500");
    chooseDriver(form, R.id.tv_goodssource_diver, "李强");
    assertEquals("高栏/9.6米", text(form, R.id.tv_pub_model));
    // Only the ending of the date text is compared, so the test does not depend on which calendar
    // day chooseDate produces.
    assertTrue(text(form, R.id.tv_goodssource_date).endsWith(" 上午(6:00-12:00)"));
    assertEquals("李强", text(form, R.id.tv_goodssource_diver));

    click(form, R.id.btn_goodssourcepub);
    waitUntil("下单成功 (last toast: " + toast() + ")", form::isFinishing);
    assertEquals("下单成功", toast());
    MyOrderActivity orders = (MyOrderActivity) follow(form);
    // waitRows waits for exactly one row, so this test needs a dispatcher with no earlier ongoing
    // order on the server.
    View row = waitRows(orders, ONGOING, 1).get(0);
    // taskId strips the "订单号: " prefix from the row's number line, leaving the id that starts with
    // RW.
    assertTrue(taskId(row).startsWith("RW"));
    assertEquals("待接单", text(row, R.id.tv_release_state));
    assertEquals("上海市/浦东新区", text(row, R.id.tv_start_city));
    assertEquals("江苏省/南京市", text(row, R.id.tv_end_city));
    assertEquals("世纪大道100号", text(row, R.id.tv_order_start));
    assertEquals("双龙大道88号", text(row, R.id.tv_order_end));
    assertEquals("钢材 12.5吨 30方 8件", text(row, R.id.tv_sourcegoods_car_info));
  }

  @Test
  public void theDriverListSearchesAndReturnsTheChosenDriver() {
    IndexActivity index = openApp(ADMIN);
    PublicOrderActivity form = openOrderForm(index);
    click(form, R.id.tv_goodssource_diver);
    ChooseDiverActivity drivers = (ChooseDiverActivity) follow(form);
    assertEquals("选择司机", text(drivers, R.id.tv_title));
    RecyclerView list = drivers.findViewById(R.id.choosediver_recyclerView);
    // Eight drivers are expected from the seed data; a different count keeps waitUntil polling
    // until it gives up.
    waitUntil("drivers listed", () -> laidOutRows(list).size() == 8);
    // shown joins every text of the row with "|", so this single check fixes both the content and
    // the order of the row's views.
    assertEquals("张伟|沪A12345 厢式4.2米|交易次数: 36次|上海市/上海市/浦东新区|下单",
        shown(laidOutRows(list).get(0)));
    // All eight fit on the first page of ten, so the list ends there.
    assertTrue(shown(drivers).contains("没有更多数据了"));

    type(drivers, R.id.et_searchdiver, "苏");
    click(drivers, R.id.btn_diver_search);
    waitUntil("the search hits", () -> laidOutRows(list).size() == 2);
    assertTrue(shown(laidOutRows(list).get(0)).startsWith("李强|苏A23456 高栏9.6米"));
    assertTrue(shown(laidOutRows(list).get(1)).startsWith("赵敏|苏E67890 集装箱17.5米"));
    // Pulling down reloads with the searched text, not with what the field holds now.
    type(drivers, R.id.et_searchdiver, "");
    dragVertically(drivers.findViewById(R.id.choosediver_refreshLayout), 600);
    // settle is used rather than waitUntil because the count is expected to stay at 2; a wait
    // would pass before any reload arrived.
    settle();
    assertEquals(2, laidOutRows(list).size());

    type(drivers, R.id.et_searchdiver, "不存在");
    click(drivers, R.id.btn_diver_search);
    waitUntil("nothing found", () -> laidOutRows(list).isEmpty());
    // An empty search result shows the list_null view instead of rows.
    assertEquals(View.VISIBLE, drivers.findViewById(R.id.list_null).getVisibility());

    type(drivers, R.id.et_searchdiver, "赵敏");
    click(drivers, R.id.btn_diver_search);
    waitUntil("one hit", () -> laidOutRows(list).size() == 1);
    laidOutRows(list).get(0).findViewById(R.id.rl_all).performClick();
    // getNextStartedActivity removes the detail intent from the queue, so the detail screen is
    // never created and the driver list stays in front.
    Intent detail = shadowOf(drivers).getNextStartedActivity();
    assertEquals(ChooserDiverDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("D1006", detail.getStringExtra("diverId"));
    assertEquals("13700001006", detail.getStringExtra("diverPhone"));

    // The row's 下单 button finishes the list at once, with result code 1 carrying the driver's id
    // and plate.
    laidOutRows(list).get(0).findViewById(R.id.btn_diver_order).performClick();
    assertTrue(drivers.isFinishing());
    assertEquals(1, shadowOf(drivers).getResultCode());
    Intent result = shadowOf(drivers).getResultIntent();
    assertEquals("D1006", result.getStringExtra("diverId"));
    assertEquals("苏E67890", result.getStringExtra("diverCarLawId"));
    // Until returnTo hands the result over, the form's driver field is not updated.
    returnTo(form, drivers);
    assertEquals("赵敏", text(form, R.id.tv_goodssource_diver));
  }
}
