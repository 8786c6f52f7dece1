/*
 * Places the full job order, opens its detail from the 已开单 row, and checks what the detail and
 * mileage screens show. Both tests share orderAndOpenDetail, which also stores the new order's
 * number in shipId for the header check. The distance arrives after the screen opens, so each test
 * waits for it before reading it or moving on.
 */
package com.melsavex.tms.shipper.specialline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyOpenedFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.Arrays;

/** The detail of a special-line order, and its mileage calculation. */
public class SpecialLineDetailTest extends SpecialLineTestBase {

  /**
   * Set by orderAndOpenDetail, and null until a test has placed its order.
   */
  private String shipId;

  /** Places the job tests' order and opens its detail from the 已开单 list. */
  private Activity orderAndOpenDetail() {
    IndexActivity index = startAndLogIn();
    MyOrderSpecialLineActivity order = openOrderScreen(index);
    fillOrder(order);
    publish(order);
    View opened = page(index, SpecialLineAlreadyOpenedFragment.class);
    shipId = newestShipId(opened, null);
    // Tapping the row body rather than its button opens the detail screen.
    click(row(list(opened), "专线单号:" + shipId), R.id.all_specaillinemain);
    return follow(index);
  }

  @Test
  public void theDetailShowsTheGoodsTheFeesAndTheDistance() {
    Activity detail = orderAndOpenDetail();
    assertEquals("专线单号:" + shipId, text(detail, R.id.tv_specialline_transportId));
    // The start shows only 上海市/浦东新区, while the end keeps all three levels of 江苏省/南京市/玄武区.
    assertEquals("上海市/浦东新区", text(detail, R.id.tv_start_city));
    assertEquals("江苏省/南京市/玄武区", text(detail, R.id.tv_end_city));
    assertEquals("世纪大道100号", text(detail, R.id.tv_start_loc));
    assertEquals("中山路1号", text(detail, R.id.tv_end_loc));
    RecyclerView goods = detail.findViewById(R.id.recyclerView);
    // Each goods cell reads its position, its name, its weight, volume and count, and then its
    // fee, all taken from the rows fillOrder entered.
    assertEquals(Arrays.asList("1", "钢材", "2.5KG 3方 10件", "运费: 100元"),
        texts(goods.getChildAt(0)));
    assertEquals(Arrays.asList("2", "电缆线", "1KG 1.5方 5件", "运费: 60元"),
        texts(goods.getChildAt(1)));
    // The remarks are joined with ';' here, where the order screen showed them with '/'.
    assertTrue(texts(detail.findViewById(R.id.ll_info)).containsAll(Arrays.asList(
        "保价费: 15元", "(声明价值: 5000元)", "手续费: 0.00元", "(代收货款费: 0.00元)",
        "信息费: 0.00元", "送货费: 0.00元", "提货费: 0.00元", "回单费: 5元",
        "付款方式: 现付80.00/到付80/回付20", "其他要求: 一装两卸;小心轻放")));
    // The label starts as the bare prefix 距离: and is filled only when the route distance comes
    // back.
    waitUntil("the distance", () -> !text(detail, R.id.tv_distance).equals("距离:"));
    assertEquals("距离:275.89公里", text(detail, R.id.tv_distance));
  }

  @Test
  public void theMileageScreenComparesTheThreeRouteOptions() {
    Activity detail = orderAndOpenDetail();
    waitUntil("the distance", () -> !text(detail, R.id.tv_distance).equals("距离:"));
    click(detail, R.id.ll_line);
    Activity mileage = follow(detail);
    assertEquals("上海市/上海市 -> 江苏省/南京市", text(mileage, R.id.tv_title));
    waitUntil("the routes", () -> !text(mileage, R.id.tv_money).equals("--"));
    // By now the loading dialog of the route request must have closed.
    assertFalse(latestDialog().isShowing());
    assertEquals("275.89公里", text(mileage, R.id.tv_distance));
    // The other two expected figures are 1.2 and 1.1 times 275.89, rounded to two places.
    assertEquals("331.07公里", text(mileage, R.id.tv_time));
    assertEquals("303.48公里", text(mileage, R.id.tv_money));

    // 距离最短 is chosen at first; 费用最少 takes its place when tapped.
    int blue = mileage.getResources().getColor(R.color.btn_blue);
    TextView shortest = mileage.findViewById(R.id.tv_distance_title);
    TextView cheapest = mileage.findViewById(R.id.tv_money_title);
    // The chosen option is marked by the blue title colour.
    assertEquals(blue, shortest.getCurrentTextColor());
    click(mileage, R.id.ll_money);
    assertEquals(blue, cheapest.getCurrentTextColor());
    assertNotEquals(blue, shortest.getCurrentTextColor());
  }
}
