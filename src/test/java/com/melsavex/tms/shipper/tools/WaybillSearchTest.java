/*
 * Checks the waybill search reached from the home tab's search bar: typing a number and pressing
 * send either opens the detail directly for one match or lists the companies for several. It also
 * checks the history saved in the LitePal table SearchHistoryResult and the detail's goods,
 * timeline, receipt link and route map. Helpers open the search screen, submit a number, and
 * follow the detail once its content is visible. History is checked straight from the database,
 * newest first, as "orderId syscode ids company" strings.
 */
package com.melsavex.tms.shipper.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.melsavex.tms.shipper.MVP.IndexSearch.Model.DB.SearchHistoryResult;
import com.melsavex.tms.shipper.MVP.IndexSearch.View.IndexSearchActivity;
import com.melsavex.tms.shipper.MVP.IndexSearchDetail.View.IndexSearchDetailActivity;
import com.melsavex.tms.shipper.MVP.IndexSearchDetailMap.View.IndexSearchDetailMapActivity;
import com.melsavex.tms.shipper.MVP.LookReceipt.View.LookReceiptActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The waybill search from the home tab, its history and the waybill's detail. */
public class WaybillSearchTest extends ToolsTestBase {

  /** Taps the home tab's search bar and opens the search screen. */
  private static IndexSearchActivity openSearch(IndexActivity index) {
    click(index, R.id.ll_search);
    return (IndexSearchActivity) follow(index);
  }

  /** Types the number into the search box and presses the keyboard's send key. */
  private static void search(IndexSearchActivity screen, String bill) {
    EditText box = screen.findViewById(R.id.et_search);
    box.setText(bill);
    // Pressing the keyboard's send action is what starts the search; setting the text alone does
    // nothing.
    box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    idleFor(100);
  }

  /** The detail the search screen opens, once the server's answer fills it. */
  private static IndexSearchDetailActivity detail(IndexSearchActivity screen) {
    // The detail is started only after the server answers, so follow would find nothing if called
    // at once.
    waitUntil("the detail screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
    IndexSearchDetailActivity detail = (IndexSearchDetailActivity) follow(screen);
    // The toast in the failure message is read once, as the wait begins, not when it times out.
    waitUntil("the waybill detail (last toast: " + toast() + ")",
        () -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE);
    idleFor(100);
    return detail;
  }

  private static RecyclerView list(Activity activity, int id) {
    return activity.findViewById(id);
  }

  private static List<String> historyOrders() {
    List<String> out = new ArrayList<>();
    // Sorting by time descending puts the newest search first, matching the history list's row
    // order.
    for (SearchHistoryResult r : DataSupport.order("time desc").find(SearchHistoryResult.class)) {
      out.add(r.getOrderId() + " " + r.getSyscode() + " " + r.getIds() + " " + r.getCompany());
    }
    return out;
  }

  @Test
  public void aNumberWithOneMatchOpensItsDetailAndItsMap() throws Exception {
    IndexSearchActivity screen = openSearch(startApp());
    // On a fresh start the history list is empty.
    assertEquals(0, list(screen, R.id.recyclerView).getAdapter().getItemCount());

    search(screen, "YD20240001");
    IndexSearchDetailActivity detail = detail(screen);
    Intent extras = detail.getIntent();
    assertEquals("YD20240001", extras.getStringExtra("bill"));
    assertEquals("YS0001", extras.getStringExtra("syscode"));
    assertEquals("B001", extras.getStringExtra("id"));
    assertEquals(1, extras.getIntExtra("type", -1));
    // A single match saves exactly one history entry, with the detail's syscode B001 and company.
    assertEquals(Arrays.asList("YD20240001 YS0001 B001 示例物流有限公司"), historyOrders());
    assertEquals(Arrays.asList(Arrays.asList("示例物流有限公司", "YD20240001")),
        rowTexts(list(screen, R.id.recyclerViewresult)));

    assertEquals("YD20240001", text(detail, R.id.tv_title));
    assertEquals("上海市/上海市/浦东新区", text(detail, R.id.tv_start_city));
    assertEquals("江苏省/南京市/江宁区", text(detail, R.id.tv_end_city));
    // The goods row's text ends with a trailing space, which the expected string keeps.
    assertEquals(Arrays.asList(Arrays.asList("日用百货 2.5吨 8方 120件 ")),
        rowTexts(list(detail, R.id.recyclerView_goods)));
    List<List<String>> timeline = rowTexts(list(detail, R.id.recyclerView));
    // The timeline is newest first: index 0 is the signing, index 3 the pickup, four entries in
    // all, matching the route map's list of 4.
    assertEquals(Arrays.asList("2024-03-02", "10:20:00", "已签收", "收货人本人签收"), timeline.get(0));
    assertEquals(Arrays.asList("2024-03-01", "08:30:00", "已揽收", "上海浦东网点已揽收"), timeline.get(3));
    // The default user is not the waybill's creator, so no receipt link shows; compare
    // theWaybillsCreatorSeesTheReceiptLink.
    assertFalse(timeline.get(0).contains("查看签收照片"));

    TextureMapView map = detail.findViewById(R.id.map);
    assertEquals(View.VISIBLE, map.getVisibility());
    tapMap(map.getMap());
    IndexSearchDetailMapActivity routeMap = (IndexSearchDetailMapActivity) follow(detail);
    assertEquals("物流动态", text(routeMap, R.id.tv_title));
    Intent route = routeMap.getIntent();
    LatLonPoint from = route.getParcelableExtra("start");
    LatLonPoint to = route.getParcelableExtra("end");
    // LatLonPoint.toString gives "lat,lng", so both points are checked in one string.
    assertEquals("31.2304,121.5447 31.953,118.8397", from + " " + to);
    assertTrue(route.getBooleanExtra("isSign", false));
    assertEquals(4, route.getParcelableArrayListExtra("list").size());
  }

  @Test
  public void theWaybillsCreatorSeesTheReceiptLink() {
    // Logging in as the waybill's creator is what makes the receipt link appear on the signed row.
    loginAs("13900000001", "123456");
    IndexSearchActivity screen = openSearch(startApp());
    search(screen, "YD20240001");
    IndexSearchDetailActivity detail = detail(screen);

    View signed = boundRow(list(detail, R.id.recyclerView), 0);
    assertTrue(texts(signed).contains("查看签收照片"));
    // Only the signed row, index 0, carries the link; row 1 does not.
    assertFalse(texts(boundRow(list(detail, R.id.recyclerView), 1)).contains("查看签收照片"));
    click(signed, R.id.text_timeline_sign);
    Intent receipt = shadowOf(detail).getNextStartedActivity();
    assertEquals(LookReceiptActivity.class.getName(), receipt.getComponent().getClassName());
    // The receipt is opened by its own number HD20240001, not by the waybill number.
    assertEquals("HD20240001", receipt.getStringExtra("billId"));
    assertEquals("YS0001", receipt.getStringExtra("sysCode"));
    assertEquals(1, receipt.getIntExtra("type", -1));
  }

  @Test
  public void aNumberOfTwoCompaniesListsBothAndARowOpensItsDetail() {
    IndexSearchActivity screen = openSearch(startApp());
    search(screen, "YD20240002");
    RecyclerView results = list(screen, R.id.recyclerViewresult);
    waitUntil("the results", () -> results.getVisibility() == View.VISIBLE);
    // With two matches nothing is started: the results list replaces the history, and no history
    // is saved until a row is chosen.
    assertNull(shadowOf(screen).peekNextStartedActivity());
    assertEquals(View.GONE, screen.findViewById(R.id.ll_history).getVisibility());
    assertEquals(Arrays.asList(Arrays.asList("示例物流有限公司", "YD20240002"),
        Arrays.asList("示例运输服务有限公司", "YD20240002")), rowTexts(results));
    assertEquals(0, historyOrders().size());

    click(boundRow(results, 1), R.id.ll_all);
    IndexSearchDetailActivity detail = detail(screen);
    // Row 1 is the second company, so its detail opens with id B003 and that company's route.
    assertEquals("B003", detail.getIntent().getStringExtra("id"));
    assertEquals("北京市/北京市/朝阳区", text(detail, R.id.tv_start_city));
    assertEquals("上海市/上海市/闵行区", text(detail, R.id.tv_end_city));
    assertEquals(Arrays.asList(Arrays.asList("机械设备 12吨 30方 4件 ")),
        rowTexts(list(detail, R.id.recyclerView_goods)));
    assertEquals("异常签收", rowTexts(list(detail, R.id.recyclerView)).get(0).get(2));
    // No driver position: the map is left out.
    assertEquals(View.GONE, detail.findViewById(R.id.map).getVisibility());
    // Choosing a row saves only that company's entry.
    assertEquals(Arrays.asList("YD20240002 YS0003 B003 示例运输服务有限公司"), historyOrders());
  }

  @Test
  public void theHistoryShowsTheLatestSixAndKeepsNoMore() {
    long now = System.currentTimeMillis();
    // Six older searches, one minute apart: YD20230001 is the newest at now minus 60000 ms and
    // YD20230006 the oldest at now minus 360000 ms.
    for (int i = 1; i <= 6; i++) {
      SearchHistoryResult old = new SearchHistoryResult();
      old.setOrderId("YD2023000" + i);
      old.setSyscode("YS0001");
      old.setIds("A00" + i);
      old.setType(1);
      old.setType_str("1");
      old.setCompany("示例物流有限公司");
      old.setTime(now - i * 60000L);
      old.save();
    }
    IndexActivity index = startApp();
    IndexSearchActivity screen = openSearch(index);
    RecyclerView history = list(screen, R.id.recyclerView);
    assertEquals(6, history.getAdapter().getItemCount());
    assertEquals(Arrays.asList("示例物流有限公司", "YD20230001"), rowTexts(history).get(0));

    search(screen, "YD20240001");
    IndexSearchDetailActivity detail = detail(screen);
    click(detail, R.id.ll_btn_left);
    // The detail's result is handed to the search screen by hand; on receiving it the screen shows
    // the refreshed history.
    shadowOf(screen).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(),
        shadowOf(detail).getResultIntent());
    assertEquals(View.VISIBLE, history.getVisibility());
    // Seven entries are stored now but only six show: YD20240001 on top and YD20230005 last, with
    // YD20230006 left out.
    assertEquals(6, history.getAdapter().getItemCount());
    assertEquals(Arrays.asList("示例物流有限公司", "YD20240001"), rowTexts(history).get(0));
    assertEquals(Arrays.asList("示例物流有限公司", "YD20230005"), rowTexts(history).get(5));

    // Opening the screen again drops the rows past the sixth.
    screen.finish();
    IndexSearchActivity again = openSearch(index);
    // Rows past the sixth are deleted only when the screen is opened again, so the test waits for
    // the table to shrink from seven to six.
    waitUntil("the pruning", () -> DataSupport.count(SearchHistoryResult.class) == 6);
    assertFalse(historyOrders().toString().contains("YD20230006"));

    // A history row opens its waybill again and moves to the top.
    click(boundRow(list(again, R.id.recyclerView), 5), R.id.ll_all);
    Intent reopened = shadowOf(again).getNextStartedActivity();
    assertEquals(IndexSearchDetailActivity.class.getName(), reopened.getComponent().getClassName());
    assertEquals("YD20230005", reopened.getStringExtra("bill"));
    assertEquals("A005", reopened.getStringExtra("id"));
    assertEquals("YS0001", reopened.getStringExtra("syscode"));
    // Reopening a history entry saves it anew, so it becomes the newest.
    assertTrue(historyOrders().get(0).startsWith("YD20230005 "));
  }

  @Test
  public void anEmptyOrUnknownNumberOnlyShowsAToast() {
    IndexSearchActivity screen = openSearch(startApp());
    // An empty number gives only a toast; no request or screen follows.
    search(screen, "");
    assertEquals("请输入搜索的单号", toast());

    search(screen, "YD20249999");
    // An unknown number is answered by the server later, so the test waits for that toast.
    waitUntil("the answer", () -> "没有要查询的记录,请查看单号是否填写正确!".equals(toast()));
    assertNull(shadowOf(screen).peekNextStartedActivity());
    assertEquals(View.GONE, screen.findViewById(R.id.recyclerViewresult).getVisibility());
    assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_history).getVisibility());
    // Neither a failed nor an empty search saves any history.
    assertEquals(0, historyOrders().size());
  }
}
