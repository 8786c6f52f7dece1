/*
 * Checks the goods-source tab's four status lists against goods sources the test server holds,
 * along with paging, pull to refresh, move to top, share and calling the driver. Each test seeds
 * the server through Api calls and driver actions, then starts the app logged in. It reads rows as
 * laid out in each status tab's RecyclerView through the GoodsTestBase helpers. Badges are read on
 * rows and on the cancelled tab, and server state is cross-checked through apiList and Api calls.
 * The private helpers at the end find the cancelled tab's badge, a row's goods-source number and
 * the share popup.
 */
package com.melsavex.tms.shipper.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The four status tabs, move to top, share, call the driver: the goods-source tab
 * with goods sources the server holds in each status.
 */
public class GoodsSourceListTest extends GoodsTestBase {

  @Test
  public void eachStatusTabListsWhatTheServerFiledUnderIt() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse publishing = publishGoodsSource(storedToken(), "钢材");
    GoodsSourcePubIngReponse taken = publishGoodsSource(storedToken(), "建材");
    GoodsSourcePubIngReponse onTheRoad = publishGoodsSource(storedToken(), "家具");
    GoodsSourcePubIngReponse cancelled = publishGoodsSource(storedToken(), "食品饮料");
    // One goods source per status: an open quote on the first, an accepted quote on the second,
    // two driver steps on the third and a cancel on the fourth.
    server.driverQuote(publishing.getSupplyGoodsId(), "D1003", "3300");
    acceptQuote(storedToken(), taken, "D1001", "3200");
    String task = acceptQuote(storedToken(), onTheRoad, "D1002", "3000");
    server.driverAdvance(task);
    server.driverAdvance(task);
    requireSuccess(Api.getDefault().cancelGoodsSource(storedToken(), cancelled.getId()));

    IndexActivity index = startApp();
    openGoodsTab(index);
    View row = waitRows(index, PUBLISHING, 1).get(0);
    assertTrue(texts(row).contains("钢材 12.5吨 30方 8件"));
    // The row's badge counts its one quote.
    assertEquals(1, badgeNumber(row.findViewById(R.id.rl_goodssource_pub)));
    View cancelTab = cancelTab(index);
    // The cancelled tab's badge shows 1 before that tab has been opened.
    assertEquals(1, badgeNumber(cancelTab));

    openStatus(index, NO_CARRIER);
    row = waitRows(index, NO_CARRIER, 1).get(0);
    // The published time is cut to its first 16 characters, the part the row shows.
    assertEquals(Arrays.asList("货源单号 " + taken.getSupplyGoodsId(), "待接单",
        taken.getPublishedTime().substring(0, 16), "江苏省/南京市", "→", "上海市/浦东新区", "9.6米 高栏",
        "建材 12.5吨 30方 8件", "装车时间 " + tomorrow() + " 下午", "取消", "联系司机", "分享", "再次发布"),
        texts(row));

    openStatus(index, CARRIER);
    row = waitRows(index, CARRIER, 1).get(0);
    assertTrue(texts(row).containsAll(Arrays.asList("运输中", "家具 12.5吨 30方 8件", "联系司机", "再次发布")));

    // Showing the cancelled tab clears its badge, here and on the server.
    openStatus(index, CANCELLED);
    row = waitRows(index, CANCELLED, 1).get(0);
    assertTrue(texts(row).containsAll(Arrays.asList("已取消", "食品饮料 12.5吨 30方 8件", "再次发布")));
    assertEquals(0, badgeNumber(cancelTab));
    assertEquals(0, requireSuccess(Api.getDefault().getUnhandledCount(storedToken())).getCount());
  }

  @Test
  public void theListLoadsTenAtATimeAndAPullReloadsIt() {
    loginAs(PHONE, PASSWORD);
    List<GoodsSourcePubIngReponse> made = new ArrayList<>();
    // Eleven goods sources, one more than the page size of ten, so the oldest needs a second page.
    for (int i = 1; i <= 11; i++) {
      made.add(publishGoodsSource(storedToken(), "货物" + i));
    }
    IndexActivity index = startApp();
    openGoodsTab(index);
    List<View> rows = waitRows(index, PUBLISHING, 10);
    // Newest first: row 0 is 货物11 and row 9 is 货物2, leaving 货物1 for page two.
    assertTrue(texts(rows.get(0)).contains("货物11 12.5吨 30方 8件"));
    assertTrue(texts(rows.get(9)).contains("货物2 12.5吨 30方 8件"));

    // The first page may be asked for more than once as the tab opens; all answers land first.
    settle();
    View page = statusPage(index, PUBLISHING);
    RecyclerView list = page.findViewById(R.id.recyclerView);
    // Scrolling to the bottom before the upward drag makes it a load-more gesture rather than a
    // refresh.
    scrollToEnd(list, 1);
    dragVertically(page.findViewById(R.id.refreshLayout), -600);
    // The second page adds the eleventh row below the first ten.
    rows = waitRows(index, PUBLISHING, 11);
    assertTrue(texts(rows.get(10)).contains("货物1 12.5吨 30方 8件"));

    // A quote arrives meanwhile; pulling down shows it on the row.
    server.driverQuote(made.get(10).getSupplyGoodsId(), "D1001", "3100");
    // Back at the top, a downward drag reloads page one. The list shrinks to ten rows again and
    // the newest row, 货物11, shows the new quote on its badge.
    scrollToEnd(list, -1);
    dragVertically(page.findViewById(R.id.refreshLayout), 600);
    waitUntil("the quote badge", () -> rows(index, PUBLISHING).size() == 10
        && badgeNumber(rows(index, PUBLISHING).get(0).findViewById(R.id.rl_goodssource_pub)) == 1);
  }

  @Test
  public void moveToTopPutsTheRowFirstExceptForTheFirstRow() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse older = publishGoodsSource(storedToken(), "钢材");
    GoodsSourcePubIngReponse newer = publishGoodsSource(storedToken(), "建材");
    IndexActivity index = startApp();
    openGoodsTab(index);
    List<View> rows = waitRows(index, PUBLISHING, 2);
    // The newer goods source is listed first.
    assertEquals("货源号 " + newer.getSupplyGoodsId(), supplyGoodsId(rows.get(0)));

    // Moving the first row to the top changes nothing, and the server's first publishing entry is
    // still the newer one.
    click(rows.get(0), R.id.btn_sourcegoods_settop);
    // A fixed idle is used because there is no change on screen to wait for.
    idleFor(500);
    assertEquals(newer.getId(), apiList(1).get(0).getId());

    // On the second row, move to top puts the older goods source first, both on screen and in the
    // server's list.
    click(rows.get(1), R.id.btn_sourcegoods_settop);
    waitUntil("the older row on top",
        () -> supplyGoodsId(rows(index, PUBLISHING).get(0)).equals("货源号 " + older.getSupplyGoodsId()));
    assertEquals(older.getId(), apiList(1).get(0).getId());
  }

  @Test
  public void sharingTellsThatWeChatIsNotInstalled() {
    loginAs(PHONE, PASSWORD);
    publishGoodsSource(storedToken(), "钢材");
    acceptQuote(storedToken(), publishGoodsSource(storedToken(), "建材"), "D1001", "3200");
    IndexActivity index = startApp();
    openGoodsTab(index);

    // Choosing either share target closes the popup and shows the not-installed toast, because
    // WeChat is not installed under Robolectric.
    click(waitRows(index, PUBLISHING, 1).get(0), R.id.btn_sourcegoods_wechat);
    PopupWindow share = sharePopup();
    click(share.getContentView(), R.id.iv_weixin);
    assertFalse(share.isShowing());
    assertEquals("分享异常:没有安装微信", toast());

    openStatus(index, NO_CARRIER);
    // On no-carrier rows the same button id still opens sharing.
    click(waitRows(index, NO_CARRIER, 1).get(0), R.id.btn_sourcegoods_wechat);
    share = sharePopup();
    click(share.getContentView(), R.id.iv_weixin_pengyou);
    assertFalse(share.isShowing());
    assertEquals("分享异常:没有安装微信", toast());
  }

  @Test
  public void contactingTheDriverDialsHisNumber() {
    loginAs(PHONE, PASSWORD);
    acceptQuote(storedToken(), publishGoodsSource(storedToken(), "钢材"), "D1001", "3200");
    String task = acceptQuote(storedToken(), publishGoodsSource(storedToken(), "建材"), "D1002", "3000");
    server.driverAdvance(task);
    server.driverAdvance(task);
    IndexActivity index = startApp();
    openGoodsTab(index);

    openStatus(index, NO_CARRIER);
    // On no-carrier rows the button with the settop id contacts the driver, while on carrier rows
    // the wechat id does; either way ACTION_DIAL starts with the accepted driver's number.
    click(waitRows(index, NO_CARRIER, 1).get(0), R.id.btn_sourcegoods_settop);
    Intent dial = shadowOf(index).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13700001001", dial.getDataString());

    openStatus(index, CARRIER);
    click(waitRows(index, CARRIER, 1).get(0), R.id.btn_sourcegoods_wechat);
    dial = shadowOf(index).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:13700001002", dial.getDataString());
  }

  private static View cancelTab(IndexActivity index) {
    TabLayout tabs = index.findViewById(R.id.tabs_goodssource);
    return tabs.getTabAt(CANCELLED).getCustomView().findViewById(R.id.rl_cancle);
  }

  /**
   * Returns the shown text, including its "货源号 " prefix, which callers compare as is.
   */
  private static String supplyGoodsId(View row) {
    return ((TextView) row.findViewById(R.id.tv_goodssource_supplygoodsid)).getText().toString();
  }

  /**
   * Waits 300 ms for the popup, then takes the latest popup window from the application shadow and
   * checks it is showing with some text before returning it.
   */
  private static PopupWindow sharePopup() {
    idleFor(300);
    PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(window.isShowing());
    assertTrue(texts(window.getContentView()).size() > 0);
    return window;
  }
}
