package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.OrderListFragment;
import com.melsavex.tms.shipper.MVP.MyOrder.View.OrderListFragmentCancel;
import com.melsavex.tms.shipper.MVP.MyOrder.View.OrderListFragmentFinish;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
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
    loginAs(phone, PASSWORD);
    return startApp();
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

  /** Lets the app's requests in flight land: a short real-time wait while the main looper runs. */
  static void settle() {
    long end = System.currentTimeMillis() + 800;
    while (System.currentTimeMillis() < end) {
      idleFor(20);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** The bottom tab 我的, then one of its three order entries (进行中, 已完成, 已取消). */
  static MyOrderActivity openMyOrders(IndexActivity index, int entryId) {
    TabLayout tabs = index.findViewById(R.id.tabLayout);
    ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
    idleFor(300);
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
    int before = rows(rows).size();
    click(list, R.id.btn_receiverdeliver_commit);
    Activity add = follow(list);
    type(add, R.id.et_edit_name, name);
    type(add, R.id.et_edit_phone, mobile);
    click(add, R.id.ll_edit_area);
    View popup = popup();
    pick(popup, R.id.gv_datas, province);
    pick(popup, R.id.gv_datas, city);
    pick(popup, R.id.gv_datas, area);
    type(add, R.id.et_edit_address, address);
    click(add, R.id.btn_save);
    waitUntil("the contact saved (last toast: " + toast() + ")", add::isFinishing);
    returnTo(list, add);
    waitUntil("the new contact listed", () -> rows(rows).size() == before + 1);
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

  /** The popup shown last, once its show animation has run. */
  static View popup() {
    idleFor(600);
    PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (window == null || !window.isShowing()) {
      fail("no popup is showing");
    }
    return window.getContentView();
  }

  /** Taps the cell of a popup's grid that shows the text. */
  static void pick(View root, int gridId, String text) {
    AdapterView<?> grid = root.findViewById(gridId);
    Adapter adapter = grid.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      View cell = adapter.getView(i, null, grid);
      if (texts(cell).contains(text)) {
        grid.performItemClick(cell, i, adapter.getItemId(i));
        idleFor(600);
        return;
      }
    }
    fail("the grid shows no " + text);
  }

  static void chooseGoods(Activity form, String goods) {
    chooseGoods(form, R.id.tv_pub_goods, goods);
  }

  /** The goods popup opened from the given view, then the grid cell that shows the goods. */
  static void chooseGoods(Activity form, int openerId, String goods) {
    click(form, openerId);
    pick(popup(), R.id.gv_datas, goods);
  }

  static void chooseCar(Activity form, String type, String length) {
    click(form, R.id.tv_pub_model);
    View popup = popup();
    pick(popup, R.id.gv_datas, type);
    pick(popup, R.id.gv_datas_momey, length);
    click(popup, R.id.btn_select_data_ok);
    idleFor(600);
  }

  /** The loading date picker: day 0 is today; slot 0 全天, 1 上午, 2 下午, 3 晚上. */
  static void chooseDate(Activity form, int day, int slot) {
    chooseDate(form, R.id.tv_goodssource_date, day, slot);
  }

  static void chooseDate(Activity form, int openerId, int day, int slot) {
    click(form, openerId);
    wheels(day, slot);
  }

  /** Turns the visible wheels of the picker dialog shown last and taps 确定. */
  static void wheels(int... values) {
    Dialog dialog = latestDialog();
    List<View> all = new ArrayList<>();
    every(dialog.getWindow().getDecorView(), all);
    int n = 0;
    View ok = null;
    for (View v : all) {
      if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && n < values.length) {
        ((NumberPicker) v).setValue(values[n++]);
      }
      if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
        ok = v;
      }
    }
    ok.performClick();
    idleFor(100);
  }

  /** Types text key by key, so the field's input filters see each key as they would. */
  static void keys(Activity activity, int id, String text) {
    EditText field = activity.findViewById(id);
    for (char c : text.toCharArray()) {
      field.getText().append(String.valueOf(c));
    }
  }

  /** 司机: the driver list, then 下单 on the row of the named driver, back on the form. */
  static void chooseDriver(Activity form, int fieldId, String driverName) {
    click(form, fieldId);
    ChooseDiverActivity drivers = (ChooseDiverActivity) follow(form);
    RecyclerView list = drivers.findViewById(R.id.choosediver_recyclerView);
    waitUntil("drivers listed", () -> !rows(list).isEmpty());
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
    keys(form, R.id.et_goodssource_weight, "12.5");
    keys(form, R.id.et_goodssource_volume, "30");
    keys(form, R.id.et_goodssource_count, "8");
    chooseCar(form, "高栏", "9.6米");
    chooseDate(form, 1, 1);
    keys(form, R.id.et_goodssource_money, money);
    chooseDriver(form, R.id.tv_goodssource_diver, driver);
    click(form, R.id.btn_goodssourcepub);
    waitUntil("下单成功 (last toast: " + toast() + ")", form::isFinishing);
    assertEquals("下单成功", toast());
    MyOrderActivity orders = (MyOrderActivity) follow(form);
    waitUntil("the order listed", () -> !rows(tabList(orders, ONGOING)).isEmpty());
    // The list is asked for twice as the screen opens; both replies land before the test goes on.
    settle();
    return orders;
  }

  /** The task id of the ongoing order changed last, which the ongoing tab lists first. */
  static String newest(MyOrderActivity orders) {
    return taskId(rows(tabList(orders, ONGOING)).get(0));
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

  /** The rows a list shows, laid out as on a tall screen. */
  static List<View> rows(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 100000);
    List<View> out = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      out.add(list.getChildAt(i));
    }
    return out;
  }

  /** Whether a row of the list shows the text. */
  static boolean hasRow(RecyclerView list, String text) {
    for (View row : rows(list)) {
      if (shown(row).contains(text)) {
        return true;
      }
    }
    return false;
  }

  /** The row of a list that shows the text. */
  static View row(RecyclerView list, String text) {
    for (View row : rows(list)) {
      for (String t : texts(row)) {
        if (t.contains(text)) {
          return row;
        }
      }
    }
    throw new AssertionError("no row shows " + text + " in " + rows(list).size() + " rows");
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
    drag(((View) tabList(orders, tab).getParent()), 600);
  }

  /** Pulls a tab's list up, which asks for its next page. */
  static void pullUp(MyOrderActivity orders, int tab) {
    RecyclerView list = tabList(orders, tab);
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    drag(((View) list.getParent()), -600);
  }

  /** Taps one of MyOrderActivity's three tabs. */
  static void openTab(MyOrderActivity orders, int tab) {
    TabLayout tabs = orders.findViewById(R.id.tabs);
    ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
    idleFor(300);
  }

  /** Waits until a tab lists n rows, then returns them. */
  static List<View> waitRows(MyOrderActivity orders, int tab, int n) {
    waitUntil(n + " rows in tab " + tab, () -> rows(tabList(orders, tab)).size() == n);
    return rows(tabList(orders, tab));
  }

  /** The text of one view of a row. */
  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The task id an order row shows as "订单号: RW...". */
  static String taskId(View orderRow) {
    return ((TextView) orderRow.findViewById(R.id.tv_start_)).getText().toString()
        .replace("订单号: ", "");
  }

  /** The number on the badge bound to a view, or 0 when none shows. */
  static int badge(View target) {
    ViewGroup frame = (ViewGroup) target.getParent();
    for (int i = 0; i < frame.getChildCount(); i++) {
      View v = frame.getChildAt(i);
      if (v instanceof q.rorbin.badgeview.QBadgeView) {
        return v.getVisibility() == View.VISIBLE
            ? Integer.parseInt(v.getContentDescription().toString()) : 0;
      }
    }
    return 0;
  }

  /** A finger dragging a refresh layout by dy pixels (down positive) and letting go. */
  static void drag(View layout, int dy) {
    long t = SystemClock.uptimeMillis();
    int x = layout.getWidth() / 2;
    int y = layout.getHeight() / 2;
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(
          MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    idleFor(100);
  }

  /**
   * A tap on an AMap map. The map SDK draws nothing under Robolectric and so finds no tap in touch
   * events; the click listener the screen gave the map is told of the tap instead, as the SDK
   * would tell it.
   */
  static void tapMap(AMap map, LatLng at) {
    try {
      Object delegate = null;
      for (Field f : AMap.class.getDeclaredFields()) {
        if (f.getType().getName().endsWith("IAMap")) {
          f.setAccessible(true);
          delegate = f.get(map);
        }
      }
      for (Class<?> k = delegate.getClass(); k != null; k = k.getSuperclass()) {
        for (Field f : k.getDeclaredFields()) {
          if (f.getType() == AMap.OnMapClickListener.class) {
            f.setAccessible(true);
            ((AMap.OnMapClickListener) f.get(delegate)).onMapClick(at);
            idleFor(100);
            return;
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    fail("the map has no click listener");
  }

  static void every(View view, List<View> out) {
    out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        every(((ViewGroup) view).getChildAt(i), out);
      }
    }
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
