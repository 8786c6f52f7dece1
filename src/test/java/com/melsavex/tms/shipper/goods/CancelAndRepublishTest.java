/*
 * Covers cancelling goods sources from the goods-source tab and republishing a cancelled one. Each
 * test first logs in and seeds the server through the app's Api and the test server's driver
 * actions. It then starts the app, opens the goods tab and a status tab, and taps row buttons.
 * Results are checked three ways: the screen that opened, with its extras and text; the rows and
 * badges of the status tabs; and the server's own lists through apiList and Api calls. The cancel
 * screen's goodsState extra and remaining-count line differ by status, and the server limits
 * cancels of goods sources already given to a driver.
 */
package com.melsavex.tms.shipper.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.GoodsSourceCancel.View.GoodsSourceCancelActivity;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.Model.GoodsSourceDetailResponse;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Cancelling a goods source and publishing a goods source again. */
public class CancelAndRepublishTest extends GoodsTestBase {

  @Test
  public void aCancelledGoodsSourceMovesFromPublishingToTheCancelledTab() {
    loginAs(PHONE, PASSWORD);
    // Published through the API before the app starts, so the publishing tab loads it on first
    // open.
    GoodsSourcePubIngReponse gs = publishGoodsSource(storedToken(), "钢材");
    IndexActivity index = startApp();
    openGoodsTab(index);
    click(waitRows(index, PUBLISHING, 1).get(0), R.id.btn_sourcegoods_cancel);
    Activity cancel = follow(index);
    assertEquals(GoodsSourceCancelActivity.class, cancel.getClass());
    // A publishing row passes goodsState "1"; the tests below see "2" for a goods source waiting
    // for its carrier and "3" once the driver has taken it.
    assertEquals("1", cancel.getIntent().getStringExtra("goodsState"));
    assertEquals(Arrays.asList("取消货源", "货源号 " + gs.getSupplyGoodsId(), gs.getPublishedTime(),
        "江苏省/南京市/玄武区", "上海市/上海市/浦东新区"),
        Arrays.asList(text(cancel, R.id.tv_title), text(cancel, R.id.tv_transportId),
            text(cancel, R.id.tv_time), text(cancel, R.id.tv_start_city), text(cancel, R.id.tv_end_city)));
    // For a goods source still publishing, the remaining-cancels line is hidden.
    assertFalse(cancel.findViewById(R.id.tv_count).isShown());

    click(cancel, R.id.ll_reason2);
    click(cancel, R.id.btn_Submission);
    assertTrue(cancel.isFinishing());
    waitUntil("the publishing list empty",
        () -> statusPage(index, PUBLISHING).findViewById(R.id.list_null).isShown());
    // The cancelled tab's badge counts the new cancellation without that tab being opened.
    assertEquals(1, badgeNumber(cancelTab(index)));
    // apiList(1) is the server's publishing list, so the cancel reached the server.
    assertTrue(apiList(1).isEmpty());

    openStatus(index, CANCELLED);
    assertTrue(texts(waitRows(index, CANCELLED, 1).get(0)).containsAll(
        Arrays.asList("货源单号 " + gs.getSupplyGoodsId(), "已取消")));
  }

  @Test
  public void theCancelScreenNeedsAReason() {
    loginAs(PHONE, PASSWORD);
    publishGoodsSource(storedToken(), "钢材");
    IndexActivity index = startApp();
    openGoodsTab(index);
    click(waitRows(index, PUBLISHING, 1).get(0), R.id.btn_sourcegoods_cancel);
    Activity cancel = follow(index);
    // Submitting without a reason gives one toast, and choosing "other" without text gives
    // another; the screen stays open until the text is typed.
    click(cancel, R.id.btn_Submission);
    assertEquals("请选择取消原因", toast());
    click(cancel, R.id.ll_reasonother);
    click(cancel, R.id.btn_Submission);
    assertEquals("请输入取消原因", toast());
    assertFalse(cancel.isFinishing());
    type(cancel, R.id.et_orherreason, "价格没谈拢");
    click(cancel, R.id.btn_Submission);
    assertTrue(cancel.isFinishing());
    // The screen finishes before the server has answered, so the test waits for the server's
    // publishing list to empty.
    waitUntil("the cancel on the server", () -> apiList(1).isEmpty());
  }

  @Test
  public void aGoodsSourceGivenToADriverCanBeCancelledThreeTimesOnly() {
    loginAs(PHONE, PASSWORD);
    // Four goods sources, each with an accepted quote, so the no-carrier tab starts with four rows
    // and one is left after the three allowed cancels.
    for (String goods : new String[] {"钢材", "建材", "家具", "食品饮料"}) {
      acceptQuote(storedToken(), publishGoodsSource(storedToken(), goods), "D1001", "3200");
    }
    IndexActivity index = startApp();
    openGoodsTab(index);
    openStatus(index, NO_CARRIER);
    // left runs 3, 2, 1: before each cancel the tab lists left + 1 rows and the screen says left
    // cancels remain, e.g. on the first pass 4 rows and "剩余取消次数 3次".
    for (int left = 3; left >= 1; left--) {
      click(waitRows(index, NO_CARRIER, left + 1).get(0), R.id.btn_sourcegoods_cancel);
      // Unlike the publishing case, the cancel screen here does not start at once, so the test
      // polls until an activity is queued before following it.
      waitUntil("the cancel screen", () -> shadowOf(index).peekNextStartedActivity() != null);
      Activity cancel = follow(index);
      assertEquals("2", cancel.getIntent().getStringExtra("goodsState"));
      assertEquals("剩余取消次数 " + left + "次", text(cancel, R.id.tv_count));
      click(cancel, R.id.ll_reason1);
      click(cancel, R.id.btn_Submission);
    }
    click(waitRows(index, NO_CARRIER, 1).get(0), R.id.btn_sourcegoods_cancel);
    // The fourth attempt is refused with a toast and no screen starts.
    waitUntil("超过三次，禁止取消", () -> "超过三次，禁止取消".equals(toast()));
    assertNull(shadowOf(index).getNextStartedActivity());
    // The server's own count is now zero, and one goods source remains in its no-carrier list
    // (status 3).
    assertEquals(0, requireSuccess(Api.getDefault().getCancelCount(storedToken())).getCount());
    assertEquals(1, apiList(3).size());
  }

  @Test
  public void aGoodsSourceTheDriverHasAcceptedCancelsWithoutCountingUnlessHeHasLoaded() {
    loginAs(PHONE, PASSWORD);
    // acceptQuote returns the task id that driverAdvance moves forward one step per call.
    String first = acceptQuote(storedToken(), publishGoodsSource(storedToken(), "钢材"), "D1001", "3200");
    String second = acceptQuote(storedToken(), publishGoodsSource(storedToken(), "建材"), "D1002", "3000");
    server.driverAdvance(first);
    server.driverAdvance(second);
    IndexActivity index = startApp();
    openGoodsTab(index);
    openStatus(index, NO_CARRIER);
    List<View> rows = waitRows(index, NO_CARRIER, 2);
    // Row 0 is the later-published goods source, so rows.get(1) below is the first one.
    assertTrue(texts(rows.get(0)).containsAll(Arrays.asList("建材 12.5吨 30方 8件", "待发运")));

    // The driver has taken it but not loaded: the screen opens without the count.
    click(rows.get(1), R.id.btn_sourcegoods_cancel);
    waitUntil("the cancel screen", () -> shadowOf(index).peekNextStartedActivity() != null);
    Activity cancel = follow(index);
    // A goods source the driver has taken passes goodsState "3", and its screen hides the count
    // line.
    assertEquals("3", cancel.getIntent().getStringExtra("goodsState"));
    assertFalse(cancel.findViewById(R.id.tv_count).isShown());
    click(cancel, R.id.ll_reason3);
    click(cancel, R.id.btn_Submission);
    waitRows(index, NO_CARRIER, 1);
    // Cancelling before loading left the server's cancel count unchanged at 3.
    assertEquals(3, requireSuccess(Api.getDefault().getCancelCount(storedToken())).getCount());

    // He loads while the shipper is on the cancel screen: the server refuses.
    click(rows(index, NO_CARRIER).get(0), R.id.btn_sourcegoods_cancel);
    waitUntil("the cancel screen", () -> shadowOf(index).peekNextStartedActivity() != null);
    Activity late = follow(index);
    // The driver's second step happens after the screen opened, so the refusal comes from the
    // server when the cancel is submitted.
    server.driverAdvance(second);
    click(late, R.id.ll_reason1);
    click(late, R.id.btn_Submission);
    waitUntil("货物运输中，不能取消", () -> "货物运输中，不能取消".equals(toast()));
    // The loaded goods source now sits in the server's carrier list (status 2) and was not
    // cancelled.
    assertEquals(1, apiList(2).size());
  }

  @Test
  public void republishingACancelledGoodsSourceOpensTheFormFilledIn() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse old = publishGoodsSource(storedToken(), "钢材");
    requireSuccess(Api.getDefault().cancelGoodsSource(storedToken(), old.getId()));
    IndexActivity index = startApp();
    openGoodsTab(index);
    openStatus(index, CANCELLED);
    // On a cancelled row this button is the republish action.
    click(waitRows(index, CANCELLED, 1).get(0), R.id.btn_sourcegoods_action);
    waitUntil("the publish form", () -> shadowOf(index).peekNextStartedActivity() != null);
    PublicActivity pub = (PublicActivity) follow(index);
    idleFor(500);
    // The publish form receives the old goods source's detail as the "object" extra and fills
    // every field from it except the loading date, which stays empty.
    assertEquals(old.getId(),
        ((GoodsSourceDetailResponse) pub.getIntent().getSerializableExtra("object")).getId());
    assertEquals(Arrays.asList("江苏省/南京市/玄武区", "上海市/上海市/浦东新区", "钢材", "12.5", "30", "8",
        "高栏/9.6米", "", "3500", "一装两卸/小心轻放"),
        Arrays.asList(text(pub, R.id.tv_goodssource_start), text(pub, R.id.tv_goodssource_end),
            text(pub, R.id.tv_pub_goods), text(pub, R.id.et_goodssource_weight),
            text(pub, R.id.et_goodssource_volume), text(pub, R.id.et_goodssource_count),
            text(pub, R.id.tv_pub_model), text(pub, R.id.tv_goodssource_date),
            text(pub, R.id.et_goodssource_money), text(pub, R.id.tv_pub_other)));

    // The empty date blocks publishing with a toast before anything is sent.
    click(pub, R.id.btn_goodssourcepub);
    assertEquals("装货时间不能为空", toast());
    // The date chosen here shows on the new row as two days from today, in the morning slot.
    chooseDate(pub, 2, 1);
    click(pub, R.id.btn_goodssourcepub);
    waitUntil("发布成功", pub::isFinishing);
    assertEquals("发布成功", toast());

    View row = waitRows(index, PUBLISHING, 1).get(0);
    // The republished goods source is a new entry on the server's publishing list; its
    // supplyGoodsId is compared with the row.
    GoodsSourcePubIngReponse again = apiList(1).get(0);
    assertTrue(texts(row).containsAll(Arrays.asList("货源号 " + again.getSupplyGoodsId(),
        "钢材 12.5吨 30方 8件", "装车时间 " + java.time.LocalDate.now().plusDays(2) + " 上午")));
    // The stored detail proves the unloading way, remark and both site codes carried over from the
    // old goods source.
    GoodsSourceDetailResponse stored =
        requireSuccess(Api.getDefault().getGoodsSourceDetail(0, storedToken(), again.getId(), 0));
    assertEquals(Arrays.asList("一装两卸", "小心轻放", "320102", "310115"), Arrays.asList(
        stored.getUnloadWay(), stored.getRemark(), stored.getStartSiteCode(), stored.getEndSiteCode()));
  }

  /**
   * The cancelled tab's custom view holds the badge layout that badgeNumber reads.
   */
  private static View cancelTab(IndexActivity index) {
    TabLayout tabs = index.findViewById(R.id.tabs_goodssource);
    return tabs.getTabAt(CANCELLED).getCustomView().findViewById(R.id.rl_cancle);
  }
}
