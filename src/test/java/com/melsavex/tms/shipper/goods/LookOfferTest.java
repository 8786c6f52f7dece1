/*
 * Drives the shipper app under Robolectric through the quotes on a published goods source and into
 * a contract order. Each test follows the same path. It logs in, publishes a goods source through
 * the API, and has drivers quote on it through the test server. It then opens the main screen's
 * goods tab and the row's quote list. Accepting a quote finishes the list, and the main screen,
 * not the list, then starts the order form. The form is filled through address lists, pickers and
 * a company dialog, and the result is checked on screen and through the API. In these tests D1001
 * shows as 张伟 and D1002 as 李强.
 */
package com.melsavex.tms.shipper.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.LookOffer.View.LookOfferActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.OrderIngResponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.OrderDetail.Model.OrderDetailResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ConsignerContactsRequest;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.Model.ReceiverContactsRequest;
import com.melsavex.tms.shipper.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The quotes on a goods source, and accepting one into an order. */
public class LookOfferTest extends GoodsTestBase {

  /**
   * Two quotes arrive: 3200 from D1001 and 3000 from D1002. The list shows the 3000 quote first.
   * Accepting the second row, the 3200 quote from 张伟, must carry that fee and driver into the
   * order the server stores.
   */
  @Test
  public void acceptingAQuoteOpensTheOfferOrderAndPlacesIt() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse gs = publishGoodsSource(storedToken(), "建材");
    server.driverQuote(gs.getSupplyGoodsId(), "D1001", "3200");
    server.driverQuote(gs.getSupplyGoodsId(), "D1002", "3000");
    // pickAddress waits for exactly one entry in each address list, so the order form needs
    // exactly this one consigner and one receiver.
    addContacts();
    IndexActivity index = startApp();
    openGoodsTab(index);
    View row = waitRows(index, PUBLISHING, 1).get(0);
    // The badge on the row's quote button counts the quotes received, here the two above.
    assertEquals(2, badgeNumber(row.findViewById(R.id.rl_goodssource_pub)));

    LookOfferActivity offer = openQuotes(index, row);
    assertEquals("竞价列表", text(offer, R.id.tv_title));
    assertEquals("货源单号: " + gs.getSupplyGoodsId(), text(offer, R.id.tv_lookoffer_id));
    List<View> quotes = quotes(offer);
    // Only the first three texts and the fifth are checked. subList(0, 3) skips the text at index
    // 3, and index 4 holds the fee.
    assertEquals(Arrays.asList("选他承运", "李强", "交易次数 58次"), texts(quotes.get(0)).subList(0, 3));
    assertEquals("报价金额: 3000元", texts(quotes.get(0)).get(4));
    assertEquals("报价金额: 3200元", texts(quotes.get(1)).get(4));

    // quotes.get(1) is the 3200 row, since the cheaper 3000 quote is listed first.
    ContractOrderActivity order = accept(index, offer, quotes.get(1));
    assertEquals("合同下单", text(order, R.id.tv_title));
    assertEquals("张伟", text(order, R.id.tv_goodssource_diver));
    assertEquals("3200", text(order, R.id.et_goodssource_money));
    // The fee comes from the accepted quote and the field is made non-focusable, so it cannot be
    // edited.
    assertFalse(order.findViewById(R.id.et_goodssource_money).isFocusable());
    assertEquals("建材", text(order, R.id.tv_pub_goods));
    // The driver row refuses any change once a quote has been accepted, and says so in a toast.
    click(order, R.id.rl_diver);
    assertEquals("司机已经确认，不能修改", toast());

    fillOrder(order);
    click(order, R.id.btn_goodssourcepub);
    // The form finishes only after the server accepts the order, so waiting on isFinishing also
    // waits for the request.
    waitUntil("下单成功", order::isFinishing);
    assertEquals("下单成功", toast());

    // The main screen shows the goods tab's 待承运 list with the new order.
    idleFor(500);
    assertEquals(2, ((ViewPager) index.findViewById(R.id.viewPager)).getCurrentItem());
    assertEquals(NO_CARRIER, ((ViewPager) index.findViewById(R.id.vp_goodssource)).getCurrentItem());
    assertTrue(texts(waitRows(index, NO_CARRIER, 1).get(0)).containsAll(Arrays.asList(
        "货源单号 " + gs.getSupplyGoodsId(), "待接单", "建材 12.5吨 30方 8件")));
    // Once ordered, the goods source no longer appears in the API's publishing list.
    assertTrue(apiList(1).isEmpty());
    OrderIngResponse placed =
        requireSuccess(Api.getDefault().getOrderPubIng(1, storedToken(), 10, 1, 1, "1.1.3")).getData().get(0);
    assertEquals("3200", placed.getTaskFee());
    // 13700001001 is the number of D1001, the driver whose quote was accepted.
    assertEquals("13700001001", placed.getDriverMobile());
    assertEquals("1", placed.getIsAgreement());
    // The order's truck is the goods source's.
    OrderDetailResponse detail =
        requireSuccess(Api.getDefault().getOrderDetail(storedToken(), placed.getId(), placed.getTaskId()));
    assertEquals(Arrays.asList("高栏", "9.6米"), Arrays.asList(detail.getCarType(), detail.getCarSize()));
  }

  /**
   * Three quotes arrive in the order D1001 3200, D1002 3000, D1003 3500. The default list is
   * newest first, so 张伟 (D1001, the oldest) is last. Price ascending gives 李强, 张伟, D1003. Time
   * ascending gives 张伟, 李强, D1003.
   */
  @Test
  public void quotesSortByTimeOrByPrice() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse gs = publishGoodsSource(storedToken(), "钢材");
    server.driverQuote(gs.getSupplyGoodsId(), "D1001", "3200");
    server.driverQuote(gs.getSupplyGoodsId(), "D1002", "3000");
    server.driverQuote(gs.getSupplyGoodsId(), "D1003", "3500");
    IndexActivity index = startApp();
    openGoodsTab(index);
    LookOfferActivity offer = openQuotes(index, waitRows(index, PUBLISHING, 1).get(0));
    // D1003's name is never hard-coded; it is read from index 0 of this newest-first list and
    // reused in the sorted expectations.
    List<String> newestFirst = names(offer);
    assertEquals("张伟", newestFirst.get(2));

    click(offer, R.id.ll_lookoffer_price);
    // In this popup ll__top_pop_1 is the ascending choice, as the header text asserted next shows.
    click(sortPopup(), R.id.ll__top_pop_1);
    assertEquals("价格升序", text(offer, R.id.tv_price));
    // The sorted list arrives asynchronously, so the test waits until the cheapest quote, 3000
    // from 李强, heads the list.
    waitUntil("cheapest first", () -> names(offer).get(0).equals("李强"));
    assertEquals(Arrays.asList("李强", "张伟", newestFirst.get(0)), names(offer));

    click(offer, R.id.ll_lookoffer_time);
    click(sortPopup(), R.id.ll__top_pop_1);
    assertEquals("时间升序", text(offer, R.id.tv_time));
    // Choosing a time sort puts the price header back to its plain 价格 label.
    assertEquals("价格", text(offer, R.id.tv_price));
    waitUntil("oldest first", () -> names(offer).get(0).equals("张伟"));
    assertEquals(Arrays.asList("张伟", "李强", newestFirst.get(0)), names(offer));

    // ll_lookoffer_all restores the default newest-first order and puts the time header back to
    // 时间.
    click(offer, R.id.ll_lookoffer_all);
    waitUntil("newest first", () -> names(offer).equals(newestFirst));
    assertEquals("时间", text(offer, R.id.tv_time));
  }

  /**
   * D1001 quoting again replaces its earlier quote on the server. Accepting the old quote must
   * fail both from the list and from an already opened order form, and no order may result.
   */
  @Test
  public void aQuoteTheDriverReplacedCannotBeAccepted() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse gs = publishGoodsSource(storedToken(), "钢材");
    server.driverQuote(gs.getSupplyGoodsId(), "D1001", "3200");
    IndexActivity index = startApp();
    openGoodsTab(index);

    // In the list: the driver quotes anew while the old quote is shown.
    LookOfferActivity offer = openQuotes(index, waitRows(index, PUBLISHING, 1).get(0));
    // The row view is taken before the new quote arrives, so it still holds the 3200 quote.
    View stale = quotes(offer).get(0);
    server.driverQuote(gs.getSupplyGoodsId(), "D1001", "3100");
    click(stale, R.id.btn_offer);
    waitUntil("the list closing", offer::isFinishing);
    assertEquals("司机已取消报价", toast());
    // The list finishes with result code 1 for the main screen, which started it for a result with
    // request code 1.
    assertEquals(1, shadowOf(offer).getResultCode());

    // On the order form: the quote is replaced after the form opened.
    offer = openQuotes(index, rows(index, PUBLISHING).get(0));
    ContractOrderActivity order = accept(index, offer, quotes(offer).get(0));
    server.driverQuote(gs.getSupplyGoodsId(), "D1001", "3000");
    click(order, R.id.btn_goodssourcepub);
    waitUntil("the form closing", order::isFinishing);
    assertEquals("司机已取消报价", toast());
    // Neither attempt may leave an order in the server's list.
    assertTrue(requireSuccess(Api.getDefault().getOrderPubIng(1, storedToken(), 10, 1, 1, "1.1.3")).getData().isEmpty());
  }

  /** The row's 查看报价, which the publishing list opens for a result. */
  private static LookOfferActivity openQuotes(IndexActivity index, View row) {
    click(row, R.id.rl_goodssource_pub);
    // The row must start the list for a result with request code 1 before the test follows it.
    ShadowActivity.IntentForResult started = shadowOf(index).peekNextStartedActivityForResult();
    assertEquals(1, started.requestCode);
    LookOfferActivity offer = (LookOfferActivity) follow(index);
    // The quotes load after the activity starts, so the test waits until at least one row is laid
    // out.
    waitUntil("the quotes", () -> !quotes(offer).isEmpty());
    return offer;
  }

  private static List<View> quotes(Activity offer) {
    // Only rows the RecyclerView has laid out count, in their on-screen order.
    return laidOutRows((RecyclerView) offer.findViewById(R.id.lookoffer_recyclerView));
  }

  /**
   * The sort tests compare these names by position, so their order matters as much as their
   * contents.
   */
  private static List<String> names(Activity offer) {
    List<String> out = new ArrayList<>();
    for (View quote : quotes(offer)) {
      out.add(((TextView) quote.findViewById(R.id.tv_lookoffer_name)).getText().toString());
    }
    return out;
  }

  private static View sortPopup() {
    // Lets the popup open before the application's latest popup window is read.
    idleFor(300);
    PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(window.isShowing());
    // Callers click choices inside this content view, not in the activity.
    return window.getContentView();
  }

  /** 选他承运 on a quote and 确定 in the dialog; returns the order form the main screen opens. */
  private static ContractOrderActivity accept(IndexActivity index, Activity offer, View quote) {
    click(quote, R.id.btn_offer);
    // The dialog counts as ready only once it is showing and its texts include 确认报价.
    waitUntil("确认报价", () -> latestDialog() != null && latestDialog().isShowing()
        && texts(latestDialog().getWindow().getDecorView()).contains("确认报价"));
    // The test presses alert_dialog_cancel to confirm, and the quote list must be finishing right
    // after the press.
    click(latestDialog().getWindow().getDecorView(), R.id.alert_dialog_cancel);
    assertTrue(offer.isFinishing());
    // The form is started from the main screen, so the test waits on the index's started
    // activities, not the list's.
    waitUntil("the order form", () -> shadowOf(index).peekNextStartedActivity() != null);
    ContractOrderActivity order = (ContractOrderActivity) follow(index);
    assertEquals(2, order.getIntent().getIntExtra("type", 0));
    // The extra defaults to true here, so a missing isChooseDivver extra also fails the check.
    assertFalse(order.getIntent().getBooleanExtra("isChooseDivver", true));
    // Lets the form fill in the accepted quote's values before callers read them.
    idleFor(500);
    return order;
  }

  /** A consigner and a receiver in the address book, for the order form to pick. */
  private static void addContacts() {
    // The region codes match the districts the publish flow chooses, 320102 for 玄武区 and 310115 for
    // 浦东新区.
    requireSuccess(Api.getDefault().getAddDeliver(storedToken(), new ConsignerContactsRequest("王建国", "",
        "13900000001", "江苏省/南京市/玄武区", "中山路100号", null, "320102")));
    requireSuccess(Api.getDefault().getAddReceiver(storedToken(), new ReceiverContactsRequest("赵敏", "赵敏", "",
        "13800002222", "上海市/上海市/浦东新区", "世纪大道200号", null, "310115")));
  }

  /** What the contract order needs besides what the accepted quote filled in. */
  private static void fillOrder(ContractOrderActivity order) {
    pickAddress(order, R.id.tv_goodssource_start);
    pickAddress(order, R.id.tv_goodssource_end);
    click(order, R.id.rl_date);
    // Turns the loading-date picker's wheels with (1, 0); the arrival-date picker below keeps its
    // wheels as they open.
    turnPickerWheels(1, 0);
    click(order, R.id.rl_arrive_date);
    turnPickerWheels();
    click(order, R.id.rl_contract_sign_org);
    // The signing companies load after the dialog opens. More than two texts means entries beyond
    // the dialog's own labels have arrived.
    waitUntil("the signing companies", () -> latestDialog().isShowing()
        && texts(latestDialog().getWindow().getDecorView()).size() > 2);
    turnPickerWheels(0);
    // 3200, the cash payment, equals the accepted fee.
    typeKeyByKey(order, R.id.et_cash_payment, "3200");
    // 按车计费 is what the pay style shows, since this form never touches it.
    assertEquals("按车计费", text(order, R.id.tv_pay_money_style));
    assertEquals("示例物流有限公司", text(order, R.id.tv_contract_sign_org));
  }

  /** Opens the address list for a contact field and taps its only entry. */
  private static void pickAddress(Activity order, int field) {
    click(order, field);
    // The address list is started by the order form, so it is followed from the form.
    Activity list = follow(order);
    RecyclerView rows = list.findViewById(R.id.recyclerView);
    waitUntil("the address list", () -> laidOutRows(rows).size() == 1);
    click(laidOutRows(rows).get(0), R.id.ll_windows);
    assertTrue(list.isFinishing());
    // The list's result is handed back to the form by hand, with the list's intent standing as the
    // request. Otherwise the chosen address never reaches the field.
    shadowOf(order).receiveResult(list.getIntent(), shadowOf(list).getResultCode(),
        shadowOf(list).getResultIntent());
  }
}
