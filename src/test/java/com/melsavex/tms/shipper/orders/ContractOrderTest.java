/*
 * Drives the contract order form from the home tab against the seeded server. It covers a full
 * order and its payment split, the common-driver route into the form, and the order in which the
 * form reports missing or invalid fields. It also covers the e-contract page served for an order
 * and the late receipt of an order signed after its arrival time. openContractForm, fillContract
 * and placeContractOrder build on one another, and each returns only once the form or order list
 * has its server data. Arrival times are passed as year, month, day and hour wheel values.
 */
package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.melsavex.tms.shipper.MVP.ChooseDiver.View.ChooseDiverActivity;
import com.melsavex.tms.shipper.MVP.CommonDriver.View.CommonDriverActivity;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.LookReceipt.View.LookReceiptActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;
import com.melsavex.tms.shipper.MVP.OrderDetail.View.OrderDetailActivity;
import com.melsavex.tms.shipper.MVP.WebViewActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The contract order (合同下单) with its billing modes, signing companies, payments and checks;
 * its e-contract; the receipt of a contract order delivered late.
 */
public class ContractOrderTest extends OrdersTestBase {

  @Test
  public void aContractOrderCarriesItsPaymentTermsToTheServer() {
    // openContractForm adds a shipper and a receiver when there are no defaults. That leaves
    // goods, dates, payments, signer and driver to fill.
    IndexActivity index = openApp(ADMIN);
    ContractOrderActivity form = openContractForm(index);
    assertEquals("合同下单", text(form, R.id.tv_title));
    // The server's billing modes arrive with the form; 按车计费 is preset.
    assertEquals("按车计费", text(form, R.id.tv_pay_money_style));
    fillContract(form, tomorrowAt(10));
    click(form, R.id.rl_pay_money_style);
    // Index 0 on the billing wheel replaces the per-car preset with per-ton billing.
    turnPickerWheels(0);
    assertEquals("按吨计费", text(form, R.id.tv_pay_money_style));
    click(form, R.id.rl_contract_sign_org);
    // The signing companies come from the server, so the picker is awaited before its second entry
    // is taken.
    waitPicker("示例供应链管理有限公司");
    turnPickerWheels(1);
    assertEquals("示例供应链管理有限公司", text(form, R.id.tv_contract_sign_org));
    chooseDriver(form, R.id.rl_diver, "张伟");
    assertEquals("张伟", text(form, R.id.tv_goodssource_diver));

    click(form, R.id.btn_goodssourcepub);
    // A successful submit finishes the form; the last toast in the message shows the refusal when
    // it does not.
    waitUntil("下单成功 (last toast: " + toast() + ")", form::isFinishing);
    assertEquals("下单成功", toast());
    MyOrderActivity orders = (MyOrderActivity) follow(form);
    // The new order is the one ongoing row, waiting to be taken, with the contract button shown
    // and btn_money hidden.
    View row = waitRows(orders, ONGOING, 1).get(0);
    assertEquals("待接单", text(row, R.id.tv_release_state));
    assertEquals(View.VISIBLE, row.findViewById(R.id.btn_view_contract).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.btn_money).getVisibility());

    // What the server stored, as the order detail shows it.
    row.findViewById(R.id.all_windows).performClick();
    Activity detail = follow(orders);
    assertTrue(detail instanceof OrderDetailActivity);
    // The price label reads only its prefix until the detail answers.
    waitUntil("the detail", () -> !text(detail, R.id.tv_expect_price).equals("运费:"));
    assertEquals("运费: 3000元", text(detail, R.id.tv_expect_price));
    assertEquals("现付: 1000", text(detail, R.id.tv_cashPayment));
    assertEquals("预付: 500", text(detail, R.id.tv_beforehandPayment));
    assertEquals("到付: 1000", text(detail, R.id.tv_arrivePayment));
    assertEquals("回单付: 300", text(detail, R.id.tv_receiptPayment));
    assertEquals("油卡押金: 200", text(detail, R.id.tv_oilCardDeposit));
    assertEquals("车牌号: 沪A12345", text(detail, R.id.tv_car_number));
    assertEquals("车型车长: 4.2米 厢式", text(detail, R.id.tv_detail_model));
  }

  @Test
  public void aCommonDriversOrderButtonOpensTheFormWithThatDriver() {
    IndexActivity index = openApp(ADMIN);
    ContractOrderActivity first = openContractForm(index);
    // 孙涛 becomes a common driver by being followed from his detail page.
    click(first, R.id.rl_diver);
    ChooseDiverActivity drivers = (ChooseDiverActivity) follow(first);
    RecyclerView list = drivers.findViewById(R.id.choosediver_recyclerView);
    waitUntil("drivers listed", () -> !laidOutRows(list).isEmpty());
    row(list, "孙涛").findViewById(R.id.rl_all).performClick();
    Activity driver = follow(drivers);
    waitUntil("the driver's detail",
        () -> "高栏6.8米".equals(text(driver, R.id.tv_diverdetail_carType)));
    click(driver, R.id.iv_nofollow);
    waitUntil("关注成功", () -> "关注成功".equals(toast()));
    close(first);

    tapMainTab(index, 3, 300);
    click(index, R.id.ll_mine_car);
    CommonDriverActivity common = (CommonDriverActivity) follow(index);
    RecyclerView commonList = common.findViewById(R.id.commondiver_recyclerView);
    waitUntil("the common driver", () -> hasRow(commonList, "孙涛"));
    // The row's order button starts the form with int type 2 and the driver's plate as
    // DiverCarLawId; peek leaves the intent queued for follow.
    row(commonList, "孙涛").findViewById(R.id.btn_diver_order).performClick();
    Intent opened = shadowOf(common).peekNextStartedActivity();
    assertEquals(2, opened.getIntExtra("type", 0));
    assertEquals("粤A78901", opened.getStringExtra("DiverCarLawId"));
    ContractOrderActivity form = (ContractOrderActivity) follow(common);
    // The plate check of type 2 lets a driver with a plate through: the form goes on to load the
    // default shipper and receiver.
    waitUntil("the defaults", () -> !text(form, R.id.tv_goodssource_start).isEmpty());
    assertEquals("孙涛", text(form, R.id.tv_goodssource_diver));
    assertEquals("张三 13800001111", text(form, R.id.tv_goodssource_start));
    // A refusal of the plate check would have left its toast as the last one.
    assertFalse("司机未绑定车辆，禁止下单！".equals(toast()));
  }

  @Test
  public void theFormNamesMissingPartiesGoodsAndDatesFirst() {
    IndexActivity index = openApp(DISPATCHER);
    ContractOrderActivity form = openEmptyContractForm(index);
    // Each submit stops at the first field still missing, and fill[i] supplies exactly that field,
    // so the next submit reaches the next check. The arrival date is the last check and has no
    // filler: eight messages, seven fills.
    String[] expected = {"请完善发货人信息", "请完善收货人信息", "货品名称不能为空", "件数不能为空", "重量不能为空",
        "体积不能为空", "装货时间不能为空", "到货时间不能为空"};
    Runnable[] fill = {
        () -> newContact(form, R.id.tv_goodssource_start, "张三", "13800001111", "上海市", "上海市",
            "浦东新区", "世纪大道100号"),
        () -> newContact(form, R.id.tv_goodssource_end, "李四", "13800002222", "江苏省", "南京市",
            "江宁区", "双龙大道88号"),
        () -> chooseGoods(form, R.id.rl_goods, "钢材"),
        () -> typeKeyByKey(form, R.id.et_goodssource_count, "8"),
        () -> typeKeyByKey(form, R.id.et_goodssource_weight, "12.5"),
        () -> typeKeyByKey(form, R.id.et_goodssource_volume, "30"),
        () -> chooseDate(form, R.id.rl_date, 1, 0),
    };
    for (int i = 0; i < expected.length; i++) {
      click(form, R.id.btn_goodssourcepub);
      assertEquals(expected[i], toast());
      // The index check skips filling after the eighth message.
      if (i < fill.length) {
        fill[i].run();
      }
    }
    assertFalse(form.isFinishing());
  }

  @Test
  public void theFormChecksAmountsPaymentsAndTheSigningCompany() {
    // Weight and volume start at 0 so the submits walk the rules that come after the missing-field
    // checks, each one failing on the next rule.
    IndexActivity index = openApp(ADMIN);
    ContractOrderActivity form = openContractForm(index);
    chooseGoods(form, R.id.rl_goods, "钢材");
    typeKeyByKey(form, R.id.et_goodssource_count, "8");
    typeKeyByKey(form, R.id.et_goodssource_weight, "0");
    typeKeyByKey(form, R.id.et_goodssource_volume, "0");
    chooseDate(form, R.id.rl_date, 1, 0);
    click(form, R.id.rl_arrive_date);
    turnPickerWheels(tomorrowAt(10));
    submitExpecting(form, "重量不能为0");
    // Each corrected field is emptied first, so the keys typed next make up its whole value.
    type(form, R.id.et_goodssource_weight, "");
    typeKeyByKey(form, R.id.et_goodssource_weight, "12.5");
    submitExpecting(form, "体积不能为0");
    type(form, R.id.et_goodssource_volume, "");
    typeKeyByKey(form, R.id.et_goodssource_volume, "30");
    submitExpecting(form, "实际运费不能为空");
    typeKeyByKey(form, R.id.et_goodssource_money, "3000");
    submitExpecting(form, "司机不能为空");
    chooseDriver(form, R.id.rl_diver, "张伟");
    typeKeyByKey(form, R.id.et_receipt_return_time, "31");
    // 31 is one over the 30-day limit on the receipt return time; 30 passes.
    submitExpecting(form, "回单返回时间不能大于30");
    type(form, R.id.et_receipt_return_time, "");
    typeKeyByKey(form, R.id.et_receipt_return_time, "30");
    // With the lump sum of 3000 and no payments, the sum 0 differs from it. Then 1000 + 1999.9 =
    // 2999.9 is still 0.1 short, and an oil card deposit of 0.1 makes exactly 3000, so the next
    // check, the signing company, reports.
    submitExpecting(form, "现付、预付、到付、回单付、油卡押金之和需等于包干费");
    typeKeyByKey(form, R.id.et_cash_payment, "1000");
    typeKeyByKey(form, R.id.et_arrive_payment, "1999.9");
    submitExpecting(form, "现付、预付、到付、回单付、油卡押金之和需等于包干费");
    typeKeyByKey(form, R.id.et_oilcard_mortgage, "0.1");
    submitExpecting(form, "合同签订主体不能为空");
    type(form, R.id.et_goodssource_money, "");
    typeKeyByKey(form, R.id.et_goodssource_money, "0.01");
    // 0.01 is refused because both bounds are exclusive: the amount must be above 0.01 and below
    // 1000000.
    submitExpecting(form, "实际运费必须大于0.01小于1000000");
    // The amount fields stop taking keys at a million and at two decimals.
    type(form, R.id.et_goodssource_money, "");
    // Of the seven keys of 1000000, the last is refused, leaving 100000. Of 12.345, the third
    // decimal is refused, leaving 12.34.
    typeKeyByKey(form, R.id.et_goodssource_money, "1000000");
    assertEquals("100000", text(form, R.id.et_goodssource_money));
    type(form, R.id.et_cash_payment, "");
    typeKeyByKey(form, R.id.et_cash_payment, "12.345");
    assertEquals("12.34", text(form, R.id.et_cash_payment));
  }

  @Test
  public void theContractOpensFromTheOrderListAsTheServersPage() throws Exception {
    IndexActivity index = openApp(ADMIN);
    MyOrderActivity orders = placeContractOrder(index, tomorrowAt(10));
    // The order placed is newest on the ongoing tab, and its row is looked up by that task id.
    View row = orderRow(orders, ONGOING, newest(orders));
    row.findViewById(R.id.btn_view_contract).performClick();
    WebViewActivity contract = (WebViewActivity) follow(orders);
    assertEquals("电子合同", text(contract, R.id.tv_title));
    // The web view's last URL is the server's contract page, ending in an agreementId made of HT
    // and digits.
    String url = shadowOf((WebView) contract.findViewById(R.id.wv)).getLastLoadedUrl();
    assertTrue(url, url.startsWith(server.baseUrl() + "contract?id="));
    assertTrue(url, url.matches(".*&agreementId=HT\\d+$"));

    // The page is fetched directly so its content can be checked: signer, carrier and plate, task
    // id, both addresses, goods, billing, receipt terms and the five payments from fillContract.
    String page = fetch(url);
    assertTrue(page, page.contains("运输合同"));
    assertTrue(page, page.contains("托运方：示例供应链管理有限公司"));
    assertTrue(page, page.contains("承运方：张伟 13700001001 车牌号 沪A12345"));
    assertTrue(page, page.contains("运单号：" + taskId(row)));
    assertTrue(page, page.contains("发货：张三 上海市/上海市/浦东新区 世纪大道100号"));
    assertTrue(page, page.contains("收货：李四 江苏省/南京市/江宁区 双龙大道88号"));
    assertTrue(page, page.contains("货物：钢材 8件 12.5吨 30方"));
    assertTrue(page, page.contains("计费方式：按车计费 包干费：3000元"));
    assertTrue(page, page.contains("回单份数：2 回单返回：7天内"));
    assertTrue(page, page.contains("现付：1000元 预付：500元 到付：1000元 回单付：300元 油卡押金：200元"));
    // An unknown contract still answers 200 with HTML, since fetch insists on that, and carries a
    // not-found text.
    assertTrue(fetch(server.baseUrl() + "contract?id=0&agreementId=HT0").contains("未找到该合同"));
  }

  @Test
  public void aContractOrderSignedAfterItsArrivalTimeShowsALateReceipt() {
    IndexActivity index = openApp(ADMIN);
    // The arrival is set an hour in the past, so the driver's signing comes after it and the
    // receipt is marked late.
    Calendar hourAgo = Calendar.getInstance();
    hourAgo.add(Calendar.HOUR_OF_DAY, -1);
    MyOrderActivity orders = placeContractOrder(index, at(hourAgo));
    String taskId = newest(orders);
    signedByTheDriver(orders, taskId);
    confirmReceipt(orders, taskId);
    // Once the receipt is confirmed the order is on the finished tab, where btn_orde_call opens
    // LookReceiptActivity.
    orderRow(orders, FINISHED, taskId).findViewById(R.id.btn_orde_call).performClick();
    LookReceiptActivity receipt = (LookReceiptActivity) follow(orders);
    // The transport id stays empty until the receipt answers.
    waitUntil("the receipt", () -> !text(receipt, R.id.tv_transport_id).isEmpty());
    assertEquals("异常签收", text(receipt, R.id.tv_sign_type));
    assertEquals("李四", text(receipt, R.id.tv_sign_name));
    assertEquals(View.VISIBLE, receipt.findViewById(R.id.ll_exception).getVisibility());
    assertEquals("异常类型:晚点", text(receipt, R.id.tv_transport_exception_type));
    assertTrue(text(receipt, R.id.tv_transport_explain).startsWith("异常说明:晚于约定到货时间"));
  }

  // ---- the contract form ----

  /**
   * 合同下单 on the home tab, once the billing modes and the default addresses have arrived; a
   * shipper and a receiver are added to the address book when it has none.
   */
  static ContractOrderActivity openContractForm(IndexActivity index) {
    // Each party is added only when its field is empty. A default saved earlier is therefore
    // reused, and the contact is not added again.
    ContractOrderActivity form = openEmptyContractForm(index);
    if (text(form, R.id.tv_goodssource_start).isEmpty()) {
      newContact(form, R.id.tv_goodssource_start, "张三", "13800001111", "上海市", "上海市", "浦东新区",
          "世纪大道100号");
    }
    if (text(form, R.id.tv_goodssource_end).isEmpty()) {
      newContact(form, R.id.tv_goodssource_end, "李四", "13800002222", "江苏省", "南京市", "江宁区",
          "双龙大道88号");
    }
    return form;
  }

  /** 合同下单 on the home tab, once the billing modes and the default addresses have arrived. */
  static ContractOrderActivity openEmptyContractForm(IndexActivity index) {
    // The wait covers both the preset billing mode and defaultsArrived. An empty party field
    // afterwards then means there is no default, not that the answer is still missing.
    click(index, R.id.ll_index_contract);
    ContractOrderActivity form = (ContractOrderActivity) follow(index);
    waitUntil("the billing modes and defaults",
        () -> "按车计费".equals(text(form, R.id.tv_pay_money_style)) && defaultsArrived(form));
    return form;
  }

  /** Goods, dates and the payment terms: a lump sum of 3000 split over all five payments. */
  static void fillContract(ContractOrderActivity form, int[] arrival) {
    // The goods, count, weight and volume are the values the contract page later shows, and the
    // five payments add up to the lump sum of 3000. The caller gives the arrival wheels.
    chooseGoods(form, R.id.rl_goods, "钢材");
    typeKeyByKey(form, R.id.et_goodssource_count, "8");
    typeKeyByKey(form, R.id.et_goodssource_weight, "12.5");
    typeKeyByKey(form, R.id.et_goodssource_volume, "30");
    chooseDate(form, R.id.rl_date, 0, 0);
    click(form, R.id.rl_arrive_date);
    turnPickerWheels(arrival);
    typeKeyByKey(form, R.id.et_goodssource_money, "3000");
    typeKeyByKey(form, R.id.et_cash_payment, "1000");
    typeKeyByKey(form, R.id.et_beforehand_payment, "500");
    typeKeyByKey(form, R.id.et_arrive_payment, "1000");
    typeKeyByKey(form, R.id.et_receipt_payment, "300");
    typeKeyByKey(form, R.id.et_oilcard_number, "6228480012345678");
    typeKeyByKey(form, R.id.et_oilcard_mortgage, "200");
    // Two receipt copies, returned within 7 days, as the contract page shows them.
    typeKeyByKey(form, R.id.et_receipt_number, "2");
    typeKeyByKey(form, R.id.et_receipt_return_time, "7");
  }

  /** A whole contract order with 张伟, signed by 示例供应链管理有限公司; back on MyOrderActivity. */
  static MyOrderActivity placeContractOrder(IndexActivity index, int[] arrival) {
    ContractOrderActivity form = openContractForm(index);
    fillContract(form, arrival);
    // Picker index 1 is the second signer, the company waitPicker waited for.
    click(form, R.id.rl_contract_sign_org);
    waitPicker("示例供应链管理有限公司");
    turnPickerWheels(1);
    chooseDriver(form, R.id.rl_diver, "张伟");
    click(form, R.id.btn_goodssourcepub);
    waitUntil("下单成功 (last toast: " + toast() + ")", form::isFinishing);
    MyOrderActivity orders = (MyOrderActivity) follow(form);
    // Waits for one laid-out ongoing row; settle then lets the remaining answers land before the
    // caller reads the rows.
    waitUntil("the order listed", () -> !laidOutRows(tabList(orders, ONGOING)).isEmpty());
    settle();
    return orders;
  }

  /**
   * The toast must equal the message, and the form must stay open after a refused submit.
   */
  static void submitExpecting(Activity form, String message) {
    click(form, R.id.btn_goodssourcepub);
    assertEquals(message, toast());
    assertFalse(form.isFinishing());
  }

  /** Waits for the picker dialog that shows the given option. */
  static void waitPicker(String option) {
    // Only the latest dialog is checked, and only while it shows. It matches when any NumberPicker
    // in its view tree has the option among its displayed values; pickers with no displayed values
    // give null and are skipped.
    waitUntil("the picker with " + option, () -> {
      Dialog d = latestDialog();
      if (d == null || !d.isShowing()) {
        return false;
      }
      List<View> all = new ArrayList<>();
      collectViews(d.getWindow().getDecorView(), all);
      for (View v : all) {
        String[] values =
            v instanceof NumberPicker ? ((NumberPicker) v).getDisplayedValues() : null;
        if (values != null && Arrays.asList(values).contains(option)) {
          return true;
        }
      }
      return false;
    });
  }

  /** The wheel values (year, month, day, hour) of the arrival picker for tomorrow at the hour. */
  static int[] tomorrowAt(int hour) {
    // Minutes are left at the current time; only the four returned fields reach the wheels.
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, 1);
    c.set(Calendar.HOUR_OF_DAY, hour);
    return at(c);
  }

  static int[] at(Calendar c) {
    // Calendar.MONTH counts from 0, so 1 is added to match the month wheel: a January date gives
    // 1.
    return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
        c.get(Calendar.HOUR_OF_DAY)};
  }

  static String fetch(String url) throws Exception {
    // Checks status 200 and UTF-8 HTML before reading. The loop ends when read returns -1, and the
    // bytes are decoded only once all are in, so a character split across two buffers stays whole.
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(200, c.getResponseCode());
    assertEquals("text/html; charset=UTF-8", c.getContentType());
    try (InputStream in = c.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      for (int n; (n = in.read(buf)) > 0; ) {
        out.write(buf, 0, n);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
  }
}
