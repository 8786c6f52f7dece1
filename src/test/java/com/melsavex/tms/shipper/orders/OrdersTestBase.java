package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.OrderListFragment;
import com.melsavex.tms.shipper.MVP.MyOrder.View.OrderListFragmentCancel;
import com.melsavex.tms.shipper.MVP.MyOrder.View.OrderListFragmentFinish;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.R;

import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * What the order tests share: the app started as a person starts it, the order forms filled
 * through their own pickers, popups and sub-screens, results handed back from a sub-screen as the
 * system hands them, and the order lists read as they are shown.
 */
abstract class OrdersTestBase extends AppTestBase {

  /** The seed shipper ysadmin; its member type "002" makes the app take its profile as complete. */
  static final String ADMIN = "13900000001";
  /** The phone of ysdd01 and ysdd02; logging in with it gives ysdd01. */
  static final String DISPATCHER = "13900000002";
  static final String PASSWORD = "123456";

  /** The tabs of MyOrderActivity. */
  static final int ONGOING = 0;
  static final int FINISHED = 1;
  static final int CANCELLED = 2;

  // ---- the app from its start ----

  /** Logs in on the login screen, then starts the app: splash, privacy consent, main screen. */
  static IndexActivity openApp(String phone) {
    return startAppLoggedIn(phone, PASSWORD);
  }

  /** 下单 on the home tab. */
  static PublicOrderActivity openOrderForm(IndexActivity index) {
    click(index, R.id.ll_index_order);
    PublicOrderActivity form = (PublicOrderActivity) follow(index);
    waitUntil("the default shipper and receiver", () -> defaultsArrived(form));
    return form;
  }

  /**
   * Whether both default-address replies have reached an order form: each either fills its
   * contact or, with no default in the address book, hides the address line.
   */
  static boolean defaultsArrived(Activity form) {
    return (!text(form, R.id.tv_goodssource_start).isEmpty()
        || form.findViewById(R.id.et_orderpub_startaddress).getVisibility() == View.GONE)
        && (!text(form, R.id.tv_goodssource_end).isEmpty()
        || form.findViewById(R.id.et_orderpub_endaddress).getVisibility() == View.GONE);
  }

  /** The bottom tab 我的, then one of its three order entries (进行中, 已完成, 已取消). */
  static MyOrderActivity openMyOrders(IndexActivity index, int entryId) {
    tapMainTab(index, 3, 300);
    click(index, entryId);
    MyOrderActivity orders = (MyOrderActivity) follow(index);
    settle();
    return orders;
  }

  /** Leaves a screen for good: it finishes and goes through the end of its life. */
  static void close(Activity activity) {
    activity.finish();
    for (ActivityController<? extends Activity> controller : OPENED) {
      if (controller.get() == activity) {
        controller.pause().stop().destroy();
        OPENED.remove(controller);
        break;
      }
    }
    idleFor(100);
  }

  /** Hands a finished sub-screen's result to the screen that started it, as the system does. */
  static void returnTo(Activity parent, Activity child) {
    assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
        shadowOf(child).getResultIntent());
    idleFor(300);
  }

  // ---- the address book (ReceiveDeliverActivity) ----

  /**
   * On an address list, adds a contact through 新建地址, whose area comes from the city popup, and
   * waits until the list shows it.
   */
  static void addContact(ReceiveDeliverActivity list, String name, String mobile, String province,
      String city, String area, String address) {
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    int before = laidOutRows(rows).size();
    click(list, R.id.btn_receiverdeliver_commit);
    Activity add = follow(list);
    type(add, R.id.et_edit_name, name);
    type(add, R.id.et_edit_phone, mobile);
    chooseCity(add, R.id.ll_edit_area, province, city, area);
    type(add, R.id.et_edit_address, address);
    click(add, R.id.btn_save);
    waitUntil("the contact saved (last toast: " + toast() + ")", add::isFinishing);
    returnTo(list, add);
    waitUntil("the new contact listed", () -> laidOutRows(rows).size() == before + 1);
  }

  /** Taps the row of an address list that shows the name; the list closes with that contact. */
  static void chooseContact(Activity form, ReceiveDeliverActivity list, String name) {
    row(list.findViewById(R.id.recyclerView), name).findViewById(R.id.ll_windows).performClick();
    idleFor(100);
    returnTo(form, list);
  }

  /**
   * Opens the shipper (rowId ll_goodssourcepub_start / tv_goodssource_start) or receiver picker
   * of an order form, adds the contact there and chooses it.
   */
  static void newContact(Activity form, int rowId, String name, String mobile, String province,
      String city, String area, String address) {
    click(form, rowId);
    ReceiveDeliverActivity list = (ReceiveDeliverActivity) follow(form);
    waitUntil("the address list loaded", () -> list.findViewById(R.id.recyclerView) != null);
    idleFor(300);
    addContact(list, name, mobile, province, city, area, address);
    chooseContact(form, list, name);
  }

  // ---- popups, pickers and fields ----

  /** 司机: the driver list, then 下单 on the row of the named driver, back on the form. */
  static void chooseDriver(Activity form, int fieldId, String driverName) {
    click(form, fieldId);
    ChooseDiverActivity drivers = (ChooseDiverActivity) follow(form);
    RecyclerView list = drivers.findViewById(R.id.choosediver_recyclerView);
    waitUntil("drivers listed", () -> !laidOutRows(list).isEmpty());
    row(list, driverName).findViewById(R.id.btn_diver_order).performClick();
    idleFor(100);
    returnTo(form, drivers);
  }

  // ---- the direct order ----

  /**
   * Places a direct order from the home screen with the default shipper and receiver already in
   * the address book, and waits until the app moves on to MyOrderActivity.
   */
  static MyOrderActivity placeOrder(IndexActivity index, String goods, String money,
      String driver) {
    PublicOrderActivity form = openOrderForm(index);
    chooseGoods(form, goods);
    typeKeyByKey(form, R.id.et_goodssource_weight, "12.5");
    typeKeyByKey(form, R.id.et_goodssource_volume, "30");
    typeKeyByKey(form, R.id.et_goodssource_count, "8");
    chooseCar(form, "高栏", "9.6米");
    chooseDate(form, 1, 1);
    typeKeyByKey(form, R.id.et_goodssource_money, money);
    chooseDriver(form, R.id.tv_goodssource_diver, driver);
    click(form, R.id.btn_goodssourcepub);
    waitUntil("下单成功 (last toast: " + toast() + ")", form::isFinishing);
    assertEquals("下单成功", toast());
    MyOrderActivity orders = (MyOrderActivity) follow(form);
    waitUntil("the order listed", () -> !laidOutRows(tabList(orders, ONGOING)).isEmpty());
    // The list is asked for twice as the screen opens; both replies land before the test goes on.
    settle();
    return orders;
  }

  /** The task id of the ongoing order changed last, which the ongoing tab lists first. */
  static String newest(MyOrderActivity orders) {
    return taskId(laidOutRows(tabList(orders, ONGOING)).get(0));
  }

  /**
   * The driver takes the order through to signed (with receipt); the ongoing tab, pulled down,
   * then offers 确认收货 on its row.
   */
  static void signedByTheDriver(MyOrderActivity orders, String taskId) {
    for (int i = 0; i < 4; i++) {
      server.driverAdvance(taskId);
    }
    pullDown(orders, ONGOING);
    waitRow(orders, ONGOING, taskId, R.id.btn_order_cancelorder, "确认收货");
  }

  /** 确认收货 on the order's ongoing row, confirmed; waits until the finished tab lists it. */
  static void confirmReceipt(MyOrderActivity orders, String taskId) {
    orderRow(orders, ONGOING, taskId).findViewById(R.id.btn_order_cancelorder).performClick();
    latestDialog().findViewById(R.id.alert_dialog_cancel).performClick();
    waitUntil("the finished order", () -> hasRow(tabList(orders, FINISHED), taskId));
  }

  /** Makes sure the address book holds a shipper and a receiver (both then default). */
  static void ensureContacts(IndexActivity index) {
    PublicOrderActivity form = openOrderForm(index);
    if (text(form, R.id.tv_goodssource_start).isEmpty()) {
      newContact(form, R.id.ll_goodssourcepub_start, "张三", "13800001111", "上海市", "上海市",
          "浦东新区", "世纪大道100号");
    }
    if (text(form, R.id.tv_goodssource_end).isEmpty()) {
      newContact(form, R.id.ll_goodssourcepub_end, "李四", "13800002222", "江苏省", "南京市",
          "江宁区", "双龙大道88号");
    }
    close(form);
  }

  // ---- lists ----

  /** Whether a row of the list shows the text. */
  static boolean hasRow(RecyclerView list, String text) {
    for (View row : laidOutRows(list)) {
      if (shown(row).contains(text)) {
        return true;
      }
    }
    return false;
  }

  /** The row of a list that shows the text. */
  static View row(RecyclerView list, String text) {
    for (View row : laidOutRows(list)) {
      for (String t : texts(row)) {
        if (t.contains(text)) {
          return row;
        }
      }
    }
    throw new AssertionError("no row shows " + text + " in " + laidOutRows(list).size() + " rows");
  }

  private static final Class<?>[] TAB_FRAGMENTS = {OrderListFragment.class,
      OrderListFragmentFinish.class, OrderListFragmentCancel.class};

  /** The list of one MyOrderActivity tab. */
  static RecyclerView tabList(MyOrderActivity orders, int tab) {
    for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
      if (f.getClass() == TAB_FRAGMENTS[tab]) {
        return f.getView().findViewById(R.id.recyclerView);
      }
    }
    throw new AssertionError("no " + TAB_FRAGMENTS[tab].getSimpleName());
  }

  /** The row of a tab that shows the order. */
  static View orderRow(MyOrderActivity orders, int tab, String taskId) {
    return row(tabList(orders, tab), taskId);
  }

  /** Waits until the order's row in a tab shows the text in the given view. */
  static void waitRow(MyOrderActivity orders, int tab, String taskId, int viewId, String expected) {
    waitUntil(expected, () -> hasRow(tabList(orders, tab), taskId)
        && text(orderRow(orders, tab, taskId), viewId).equals(expected));
  }

  /** Pulls a tab's list down, which reloads its first page. */
  static void pullDown(MyOrderActivity orders, int tab) {
    dragVertically(((View) tabList(orders, tab).getParent()), 600);
  }

  /** Pulls a tab's list up, which asks for its next page. */
  static void pullUp(MyOrderActivity orders, int tab) {
    RecyclerView list = tabList(orders, tab);
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    dragVertically(((View) list.getParent()), -600);
  }

  /** Taps one of MyOrderActivity's three tabs. */
  static void openTab(MyOrderActivity orders, int tab) {
    tapTab(orders.findViewById(R.id.tabs), tab, 300);
  }

  /** Waits until a tab lists n rows, then returns them. */
  static List<View> waitRows(MyOrderActivity orders, int tab, int n) {
    waitUntil(n + " rows in tab " + tab, () -> laidOutRows(tabList(orders, tab)).size() == n);
    return laidOutRows(tabList(orders, tab));
  }

  /** The task id an order row shows as "订单号: RW...". */
  static String taskId(View orderRow) {
    return ((TextView) orderRow.findViewById(R.id.tv_start_)).getText().toString()
        .replace("订单号: ", "");
  }

  /** Every text a screen shows, joined by "|". */
  static String shown(Activity activity) {
    return String.join("|", texts(activity.getWindow().getDecorView()));
  }

  /** Every text a view tree shows, joined by "|". */
  static String shown(View view) {
    return String.join("|", texts(view));
  }
}
