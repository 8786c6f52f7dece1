/*
 * Opens the goods-source detail screen from rows of each status tab and checks what it shows and
 * how drivers are followed. The row tap passes a "type" extra equal to the tab's index, and the
 * screen then loads its data from the test server. A publishing goods source lists every driver
 * who quoted, each with a follow icon. Later statuses show a single driver card, and a cancelled
 * one shows none. A follow is confirmed by both the toast and the server's driver detail.
 */
package com.melsavex.tms.shipper.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.GoodsSourceDetail.View.GoodsSourceDetailActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The detail of a goods source, opened from a row of each status tab. */
public class GoodsSourceDetailTest extends GoodsTestBase {

  @Test
  public void aPublishingGoodsSourceListsTheDriversWhoQuotedAndOneCanBeFollowed() {
    loginAs(PHONE, PASSWORD);
    GoodsSourcePubIngReponse gs = publishGoodsSource(storedToken(), "钢材");
    // Two drivers quote through the test server, so the detail lists two rows.
    server.driverQuote(gs.getSupplyGoodsId(), "D1001", "3200");
    server.driverQuote(gs.getSupplyGoodsId(), "D1002", "3000");
    IndexActivity index = startApp();
    openGoodsTab(index);
    click(waitRows(index, PUBLISHING, 1).get(0), R.id.all_goodssourceing);
    Activity detail = follow(index);
    assertEquals(GoodsSourceDetailActivity.class, detail.getClass());
    // type 0 matches the PUBLISHING tab index; the tests below see 1, 2 and 3 for the other tabs.
    assertEquals(0, detail.getIntent().getIntExtra("type", -1));
    assertEquals(gs.getSupplyGoodsId(), detail.getIntent().getStringExtra("supplyGoodsId"));

    RecyclerView drivers = detail.findViewById(R.id.recyclerView);
    // Only bound rows are counted, so the wait ends once both quotes are shown.
    waitUntil("the interested drivers", () -> laidOutRows(drivers).size() == 2);
    assertEquals("货源单号: " + gs.getSupplyGoodsId(), text(detail, R.id.tv_goodssource_transportId));
    assertEquals(Arrays.asList("车型车长: 9.6米 高栏", "装货时间: " + tomorrow(), "货品信息: 钢材 12.5吨 30方 8件",
        "运费: 3500元", "司机: 暂无", "其他要求: 一装两卸 小心轻放"),
        Arrays.asList(text(detail, R.id.tv_goodssource_model), text(detail, R.id.tv_goodssource_loading),
            text(detail, R.id.tv_goodssource_info), text(detail, R.id.tv_expect_price),
            text(detail, R.id.tv_gooods_diver), text(detail, R.id.tv_gooods_other)));
    List<View> rows = laidOutRows(drivers);
    // Rows come in the order the quotes were made.
    assertEquals(Arrays.asList("张伟", "沪A12345 厢式4.2米", "交易次数 36次", "上海市/上海市/浦东新区"),
        texts(rows.get(0)));
    assertEquals(Arrays.asList("李强", "苏A23456 高栏9.6米", "交易次数 58次", "江苏省/南京市/江宁区"),
        texts(rows.get(1)));

    // After the follow, the list is redrawn: the followed driver's icon loses its click listener
    // while the other driver's keeps one.
    click(rows.get(0), R.id.iv_nofollow);
    waitUntil("关注成功", () -> "关注成功".equals(toast()));
    waitUntil("the list again, 张伟 followed",
        () -> !laidOutRows(drivers).get(0).findViewById(R.id.iv_nofollow).hasOnClickListeners());
    assertTrue(laidOutRows(drivers).get(1).findViewById(R.id.iv_nofollow).hasOnClickListeners());
    // The server's "like" shows the follow was stored, not only drawn.
    assertEquals("like", requireSuccess(Api.getDefault().getDiverDetail(storedToken(), "D1001")).getIsLike());
  }

  @Test
  public void laterStatusesShowTheirDriverWhoCanBeFollowedFromTheCard() {
    loginAs(PHONE, PASSWORD);
    // One goods source per later status: taken (accepted quote), loaded (two driver steps) and
    // cancelled.
    acceptQuote(storedToken(), publishGoodsSource(storedToken(), "建材"), "D1001", "3200");
    String task = acceptQuote(storedToken(), publishGoodsSource(storedToken(), "家具"), "D1002", "3000");
    server.driverAdvance(task);
    server.driverAdvance(task);
    requireSuccess(Api.getDefault().cancelGoodsSource(storedToken(), publishGoodsSource(storedToken(), "食品饮料").getId()));
    IndexActivity index = startApp();
    openGoodsTab(index);

    openStatus(index, NO_CARRIER);
    click(waitRows(index, NO_CARRIER, 1).get(0), R.id.all_goodssourcehistory);
    Activity detail = follow(index);
    assertEquals(1, detail.getIntent().getIntExtra("type", -1));
    // The driver card stays hidden until the detail has loaded, so the test waits on its
    // visibility.
    waitUntil("the driver card", () -> detail.findViewById(R.id.sourcegoods_diver).isShown());
    assertEquals(Arrays.asList("张伟", "交易次数 36次", "沪A12345 厢式4.2米", "上海市/上海市/浦东新区"),
        texts(detail.findViewById(R.id.sourcegoods_diver)));
    assertEquals("司机: 张伟", text(detail, R.id.tv_gooods_diver));
    // The lower section is hidden for this status.
    assertFalse(detail.findViewById(R.id.ll_below).isShown());
    click(detail, R.id.iv_nofollow);
    waitUntil("关注成功", () -> "关注成功".equals(toast()));
    assertEquals("like", requireSuccess(Api.getDefault().getDiverDetail(storedToken(), "D1001")).getIsLike());

    openStatus(index, CARRIER);
    click(waitRows(index, CARRIER, 1).get(0), R.id.all_goodssourcehistory);
    Activity carrier = follow(index);
    assertEquals(2, carrier.getIntent().getIntExtra("type", -1));
    waitUntil("the driver card", () -> carrier.findViewById(R.id.sourcegoods_diver).isShown());
    assertEquals("司机: 李强", text(carrier, R.id.tv_gooods_diver));
    assertTrue(texts(carrier.findViewById(R.id.sourcegoods_diver)).contains("苏A23456 高栏9.6米"));

    openStatus(index, CANCELLED);
    click(waitRows(index, CANCELLED, 1).get(0), R.id.all_goodssourcehistory);
    Activity cancelled = follow(index);
    assertEquals(3, cancelled.getIntent().getIntExtra("type", -1));
    // There is no driver card to wait for here, so the wait is on the goods info text.
    waitUntil("the detail", () -> text(cancelled, R.id.tv_goodssource_info).contains("食品饮料"));
    assertEquals("司机: 暂无", text(cancelled, R.id.tv_gooods_diver));
    assertFalse(cancelled.findViewById(R.id.sourcegoods_diver).isShown());
  }
}
