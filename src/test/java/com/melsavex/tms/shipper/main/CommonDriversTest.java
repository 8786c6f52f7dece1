/*
 * Checks the Mine tab's common drivers. Drivers followed from the platform-car list become common
 * drivers. The server filters them by a search term. A row's 下单 opens a contract order, and a tap
 * on the row opens the driver detail, each with the driver's data as extras. Every test first logs
 * in as the same shipper. The helpers move between the look-car tab (index 1) and the Mine tab
 * (index 3) of the main screen.
 */
package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melsavex.tms.shipper.MVP.ChooserDiverDetail.View.ChooserDiverDetailActivity;
import com.melsavex.tms.shipper.MVP.CommonDriver.View.CommonDriverActivity;
import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The common drivers of the Mine tab and the quick contract order they open. */
public class CommonDriversTest extends IndexTestBase {

  @Before
  public void logInFirst() {
    loginAs("13900000001", "123456");
  }

  @Test
  public void aFollowedDriverIsACommonDriverAndOpensAContractOrderForHim() {
    IndexActivity index = startApp();
    // Position 1 of the platform list is 李强, driver D1002 with plate 苏A23456.
    follow(index, 1);
    CommonDriverActivity drivers = commonDrivers(index);
    RecyclerView list = drivers.findViewById(R.id.commondiver_recyclerView);
    waitUntil("the common drivers", () -> list.getAdapter().getItemCount() == 1);
    assertEquals(Arrays.asList("李强", "苏A23456 高栏9.6米", "交易次数: 58次", "江苏省/南京市/江宁区", "下单"),
        rowTexts(list).get(0));

    boundRow(list, 0).findViewById(R.id.btn_diver_order).performClick();
    // Tapping 下单 finishes the common-driver list as it opens the order.
    assertTrue(drivers.isFinishing());
    Intent order = opened(drivers, ContractOrderActivity.class);
    assertEquals(2, order.getIntExtra("type", 0));
    assertEquals("D1002", order.getStringExtra("DiverId"));
    assertEquals("13700001002", order.getStringExtra("DiverPhone"));
    assertEquals("苏A23456", order.getStringExtra("DiverCarLawId"));
    assertEquals("高栏", order.getStringExtra("ContainerType"));
    assertEquals("9.6米", order.getStringExtra("CarSize"));
    ContractOrderActivity form =
        Robolectric.buildActivity(ContractOrderActivity.class, order).setup().get();
    assertEquals("李强", text(form, R.id.tv_goodssource_diver));
  }

  @Test
  public void theServerSearchesTheCommonDriversAndARowOpensTheDetail() {
    IndexActivity index = startApp();
    CommonDriverActivity none = commonDrivers(index);
    // With nobody followed, the empty-list view shows.
    waitUntil("an empty list", () -> none.findViewById(R.id.list_null).getVisibility() == View.VISIBLE);

    follow(index, 1);
    // Following position 1 then 0 still lists 张伟 before 李强.
    follow(index, 0);
    CommonDriverActivity drivers = commonDrivers(index);
    RecyclerView list = drivers.findViewById(R.id.commondiver_recyclerView);
    waitUntil("the common drivers", () -> names(list).equals(Arrays.asList("张伟", "李强")));
    // "苏A" matches only 李强's plate, 苏A23456.
    type(drivers, R.id.et_searchcommondiver, "苏A");
    click(drivers, R.id.btn_commondiver_search);
    waitUntil("the search", () -> names(list).equals(Arrays.asList("李强")));
    // "王" matches neither driver, so the empty-list view returns.
    type(drivers, R.id.et_searchcommondiver, "王");
    click(drivers, R.id.btn_commondiver_search);
    waitUntil("no driver", () -> list.getAdapter().getItemCount() == 0);
    assertEquals(View.VISIBLE, drivers.findViewById(R.id.list_null).getVisibility());

    // An empty search term brings back both drivers.
    type(drivers, R.id.et_searchcommondiver, "");
    click(drivers, R.id.btn_commondiver_search);
    waitUntil("every common driver", () -> list.getAdapter().getItemCount() == 2);
    boundRow(list, 0).findViewById(R.id.rl_all).performClick();
    Intent detail = opened(drivers, ChooserDiverDetailActivity.class);
    assertEquals("D1001", detail.getStringExtra("diverId"));
    assertEquals("张伟", detail.getStringExtra("diverName"));
  }

  /** 关注 on the row of the platform-car list at that position. */
  private static void follow(IndexActivity index, int position) {
    tapMainTab(index, 1);
    RecyclerView cars = FollowedCarsTest.platformPage(index);
    // All eight platform cars must be loaded, and the row's follow icon visible, meaning the row
    // is not yet followed.
    waitUntil("the platform cars", () -> cars.getAdapter().getItemCount() == 8
        && boundRow(cars, position).findViewById(R.id.iv_nofollow).getVisibility() == View.VISIBLE);
    boundRow(cars, position).findViewById(R.id.iv_nofollow).performClick();
    // The follow is done only once the server's 关注成功 toast appears.
    waitUntil("关注成功", () -> "关注成功".equals(toast()));
  }

  /** 常用司机 on the Mine tab. */
  private static CommonDriverActivity commonDrivers(IndexActivity index) {
    tapMainTab(index, 3);
    click(index, R.id.ll_mine_car);
    // 常用司机 is started from the main screen, so it is followed from the index.
    return (CommonDriverActivity) follow(index);
  }
}
