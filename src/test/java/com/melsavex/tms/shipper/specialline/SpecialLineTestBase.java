package com.melsavex.tms.shipper.specialline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.R;

import org.robolectric.annotation.Config;

/**
 * The ways through the app that the special-line tests share. The screen is tall enough for the
 * lists to show all their rows at once.
 */
@Config(qualifiers = "h1600dp")
abstract class SpecialLineTestBase extends AppTestBase {

  static final String PHONE = "13900000001";
  static final String PASSWORD = "123456";

  /** Logs in with phone and password on a login screen the app opened, which then closes. */
  static void logIn(LoginNewActivity login, String phone, String password) {
    logInWithPassword(login, phone, password);
    waitUntil("the login screen closed (last toast: " + toast() + ")", login::isFinishing);
  }

  /**
   * The app from its start: 专线下单 on the home page while logged out opens the login screen,
   * where the seed shipper logs in.
   */
  static IndexActivity startAndLogIn() {
    IndexActivity index = startApp();
    click(index, R.id.ll_index_specialorder);
    logIn((LoginNewActivity) follow(index), PHONE, PASSWORD);
    idleFor(500);
    return index;
  }

  /** Taps 专线下单 on the home page (logged in). */
  static MyOrderSpecialLineActivity openOrderScreen(IndexActivity index) {
    click(index, R.id.ll_index_specialorder);
    MyOrderSpecialLineActivity order = (MyOrderSpecialLineActivity) follow(index);
    idleFor(500);
    return order;
  }

  /**
   * Through 发货人 (btn_pub_start) or 收货人 (btn_pub_end): 新增地址, fills the form, picks the area
   * in the city popup, saves, and taps the new entry of the list, which goes back to the order.
   */
  static void addContact(MyOrderSpecialLineActivity order, int button, String name, String mobile,
      String province, String city, String area, String address) {
    click(order, button);
    Activity list = follow(order);
    click(list, R.id.btn_receiverdeliver_commit);
    Activity add = follow(list);
    type(add, R.id.et_edit_name, name);
    type(add, R.id.et_edit_phone, mobile);
    type(add, R.id.et_edit_address, address);
    click(add, R.id.ll_edit_area);
    View popup = popup();
    pick(popup, R.id.gv_datas, province);
    pick(popup, R.id.gv_datas, city);
    pick(popup, R.id.gv_datas, area);
    idleFor(600);
    click(add, R.id.btn_save);
    waitUntil("contact saved (last toast: " + toast() + ")", add::isFinishing);
    returnResult(list, add);
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    String shown = province + "/" + city + "/" + area + " " + address;
    waitUntil("contact list", () -> row(rows, shown) != null);
    click(row(rows, shown), R.id.ll_windows);
    assertTrue(list.isFinishing());
    returnResult(order, list);
  }

  /** Hands a finished screen's result to the screen that started it, as the system would. */
  static void returnResult(Activity caller, Activity finished) {
    shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
        shadowOf(finished).getResultIntent());
    idleFor(100);
  }

  /** Types into an EditText key by key at its cursor, as a keyboard would. */
  static void typeKeys(View field, String keys) {
    EditText edit = (EditText) field;
    edit.requestFocus();
    edit.setSelection(edit.length());
    for (char c : keys.toCharArray()) {
      edit.getText().insert(edit.getSelectionStart(), String.valueOf(c));
    }
    idleFor(10);
  }

  /** The goods row at the index (0 based) of the order screen. */
  static View goodsRow(MyOrderSpecialLineActivity order, int index) {
    return ((ViewGroup) order.findViewById(R.id.ll_addview)).getChildAt(index);
  }

  /** Names a goods row through its popup: a cell of the grid, or else the free-text field. */
  static void nameGoods(MyOrderSpecialLineActivity order, int index, String name, boolean inGrid) {
    click(goodsRow(order, index), R.id.tv_pub_goods);
    View popup = popup();
    if (inGrid) {
      pick(popup, R.id.gv_datas, name);
    } else {
      type(popup, R.id.et_pub_goods, name);
      click(popup, R.id.btn_select_data_ok);
    }
    idleFor(600);
  }

  /** Fills a goods row: its name, then count, weight, volume and fee typed in. */
  static void fillGoods(MyOrderSpecialLineActivity order, int index, String name, boolean inGrid,
      String count, String weight, String volume, String fee) {
    nameGoods(order, index, name, inGrid);
    View row = goodsRow(order, index);
    typeKeys(row.findViewById(R.id.et_pub_count), count);
    typeKeys(row.findViewById(R.id.et_pub_weight), weight);
    typeKeys(row.findViewById(R.id.et_pub_volume), volume);
    typeKeys(row.findViewById(R.id.et_pub_fee), fee);
  }

  /**
   * The order the job tests place: 张三 in 上海 浦东 to 李四 in 南京 玄武 (both added through the
   * pickers), 钢材 10件 2.5KG 3方 100元 and 电缆线 5件 1KG 1.5方 60元, other fees 声明价值 5000,
   * 保价费 15 and 回单费 5, paid 到付 80 and 回付 20 (现付 the other 80), 一装两卸 with the remark
   * 小心轻放.
   */
  static void fillOrder(MyOrderSpecialLineActivity order) {
    addContact(order, R.id.btn_pub_start, "张三", "13800000001", "上海市", "上海市", "浦东新区",
        "世纪大道100号");
    addContact(order, R.id.btn_pub_end, "李四", "13800000002", "江苏省", "南京市", "玄武区",
        "中山路1号");
    fillGoods(order, 0, "钢材", true, "10", "2.5", "3", "100");
    click(order, R.id.tv_onclick);
    fillGoods(order, 1, "电缆线", false, "5", "1", "1.5", "60");

    click(order, R.id.btn_pub_otherfee);
    Activity other = follow(order);
    type(other, R.id.et_declare_value, "5000");
    type(other, R.id.et_insurance_fee, "15");
    type(other, R.id.et_receipt_fee, "5");
    click(other, R.id.btn_otherfee_ok);
    returnResult(order, other);

    click(order, R.id.btn_pub_payway);
    Dialog split = latestDialog();
    typeKeys(split.findViewById(R.id.et_tofee), "80");
    typeKeys(split.findViewById(R.id.et_backfee), "20");
    click(split, R.id.alert_dialog_cancel);

    click(order, R.id.btn_pub_other);
    View popup = popup();
    pick(popup, R.id.gv_datas, "一装两卸");
    type(popup, R.id.et_pub_other, "小心轻放");
    click(popup, R.id.btn_select_data_ok);
    idleFor(600);
  }

  /**
   * A one-row order placed from the home page: the sender 张三 (上海 浦东) and the given receiver
   * added through the pickers, the goods 2件 1KG 1方 50元.
   */
  static void simpleOrder(IndexActivity index, String receiver, String province, String city,
      String area, String goods) {
    MyOrderSpecialLineActivity order = openOrderScreen(index);
    addContact(order, R.id.btn_pub_start, "张三", "13800000001", "上海市", "上海市", "浦东新区",
        "世纪大道100号");
    addContact(order, R.id.btn_pub_end, receiver, "13800000009", province, city, area, "人民路9号");
    fillGoods(order, 0, goods, true, "2", "1", "1", "50");
    publish(order);
  }

  /** Taps 确认下单 and waits for the screen to close on the server's answer. */
  static void publish(MyOrderSpecialLineActivity order) {
    click(order, R.id.btn_pub);
    waitUntil("order placed (last toast: " + toast() + ")", order::isFinishing);
    idleFor(500);
  }

  /**
   * The view of the page of the main screen whose fragment is exactly of this class, e.g. the
   * special-line tabs SpecialLineAlreadyOpenedFragment (已开单), SpecialLineNonCarrierFragment
   * (待承运), SpecialLineAlreadyCarrierFragment (承运中) and SpecialLineAlreadyCancelFragment.
   */
  static View page(IndexActivity index, Class<? extends Fragment> cls) {
    return fragment(index, cls).getView();
  }

  /** The row of a list that shows the text, or null. */
  static View row(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) {
        return list.getChildAt(i);
      }
    }
    return null;
  }

  /**
   * The shipId ("专线单号:ZX...") of the first row of the page's list, once that is not the
   * previous one (null for none): the newest order, as the list reloads after an order.
   */
  static String newestShipId(View page, String previous) {
    String[] id = new String[1];
    waitUntil("a new first row", () -> {
      RecyclerView list = list(page);
      if (list.getChildCount() == 0) {
        return false;
      }
      for (String t : texts(list.getChildAt(0))) {
        if (t.startsWith("专线单号:")) {
          id[0] = t.substring("专线单号:".length());
        }
      }
      return id[0] != null && !id[0].equals(previous);
    });
    return id[0];
  }

  /** Waits for the server's answer to the request the screen is loading. */
  static void waitForAnswer() {
    waitUntil("the server's answer", () -> !latestDialog().isShowing());
  }

  /** The list of a special-line tab's page. */
  static RecyclerView list(View page) {
    return page.findViewById(R.id.recyclerView);
  }

  /** Waits until the list of the page shows the order, or (shown false) no longer shows it. */
  static void waitForRow(View page, String shipId, boolean shown) {
    try {
      waitUntil(shipId + (shown ? " listed" : " gone"),
          () -> (row(list(page), "专线单号:" + shipId) != null) == shown);
    } catch (AssertionError e) {
      throw new AssertionError(e.getMessage() + " in " + texts(list(page)), e);
    }
  }

  /** The text a view of a dialog shows. */
  static String text(Dialog dialog, int id) {
    return text(dialog.getWindow().getDecorView(), id);
  }

  /** Taps a view of a dialog. */
  static void click(Dialog dialog, int id) {
    click(dialog.getWindow().getDecorView(), id);
  }

  /** Taps one of the special-line page's tabs: 0 已开单, 1 待承运, 2 承运中, 3 已取消. */
  static void tapSpecialLineTab(IndexActivity index, int position) {
    tapTab(index.findViewById(R.id.tabs_specialline), position, 500);
  }
}
