/*
 * Checks how special-line orders move between the shipper's tabs, and how the 始发地 and 目的地 filters
 * narrow a tab's list. The first test advances one order twice through the fake server and watches
 * it leave each tab and appear in the next. The second places orders to 南京 and 杭州, filters 已开单 by
 * them, then reads the pick history that another tab's pickers offer.
 */
package com.melsavex.tms.shipper.specialline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineAlreadyOpenedFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.SpecialLineNonCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

import java.util.Arrays;

/** My special-line orders in their tabs, with the start and destination filters. */
public class SpecialLineListTest extends SpecialLineTestBase {

  @Test
  public void theDriverSideMovesAnOrderFromOpenedToAwaitingToCarried() {
    IndexActivity index = startAndLogIn();
    simpleOrder(index, "李四", "江苏省", "南京市", "玄武区", "钢材");
    View opened = page(index, SpecialLineAlreadyOpenedFragment.class);
    String shipId = newestShipId(opened, null);

    // The server returns dcy for the first advance and ycy for the second.
    assertEquals("dcy", server.driverAdvanceSpecialLine(shipId));
    tapSpecialLineTab(index, 1);
    View awaiting = page(index, SpecialLineNonCarrierFragment.class);
    waitForRow(awaiting, shipId, true);
    // Once the order waits for carriage it must no longer be in 已开单.
    tapSpecialLineTab(index, 0);
    waitForRow(opened, shipId, false);

    assertEquals("ycy", server.driverAdvanceSpecialLine(shipId));
    tapSpecialLineTab(index, 2);
    View carried = page(index, SpecialLineAlreadyCarrierFragment.class);
    waitForRow(carried, shipId, true);
    // The goods text 钢材 1KG 1方 2件 comes from simpleOrder's single row, and 其他要求:无 comes from
    // placing the order without remarks.
    assertTrue(texts(row(list(carried), "专线单号:" + shipId)).containsAll(
        Arrays.asList("上海市/浦东新区", "江苏省/南京市", "钢材 1KG 1方 2件", "其他要求:无")));
    tapSpecialLineTab(index, 1);
    waitForRow(awaiting, shipId, false);
  }

  @Test
  public void theDestinationAndStartFiltersNarrowTheListAndAreRemembered() {
    IndexActivity index = startAndLogIn();
    simpleOrder(index, "李四", "江苏省", "南京市", "玄武区", "钢材");
    View opened = page(index, SpecialLineAlreadyOpenedFragment.class);
    String nanjing = newestShipId(opened, null);
    simpleOrder(index, "王五", "浙江省", "杭州市", "西湖区", "家具");
    String hangzhou = newestShipId(opened, nanjing);
    // Both orders must be listed before filtering, so that hangzhou disappearing later is caused
    // by the filter.
    waitForRow(opened, nanjing, true);

    // 目的地: up to four areas of 南京; a fifth is refused.
    click(opened, R.id.ll_specialline_end);
    pick(opened, R.id.gv_objective_all, "江苏省");
    pick(opened, R.id.gv_objective_all, "南京市");
    for (String area : new String[] {"玄武区", "秦淮区", "建邺区", "鼓楼区"}) {
      pick(opened, R.id.gv_objective_all, area);
    }
    // With four areas already chosen, this fifth pick is refused with a toast.
    pick(opened, R.id.gv_objective_all, "江宁区");
    assertEquals("最多可选择4个", toast());
    click(opened, R.id.btn_sourccegoods_objective);
    waitForRow(opened, hangzhou, false);
    waitForRow(opened, nanjing, true);
    // With several areas chosen, the label shows the first one picked.
    assertEquals("玄武区", text(opened, R.id.tv_specialline_end));

    // 始发地 浙江 杭州 西湖: nothing leaves from there.
    click(opened, R.id.ll_specialline_start);
    pick(opened, R.id.gv_setout_all, "浙江省");
    pick(opened, R.id.gv_setout_all, "杭州市");
    pick(opened, R.id.gv_setout_all, "西湖区");
    // Both orders start from 上海 浦东, so a 杭州 西湖 start empties the list and shows list_null.
    waitUntil("empty list", () -> opened.findViewById(R.id.list_null).getVisibility() == View.VISIBLE);
    assertEquals("西湖区", text(opened, R.id.tv_specialline_start));
    assertEquals(0, list(opened).getChildCount());

    // The 待承运 tab's pickers offer the picks again from their history, the latest first.
    tapSpecialLineTab(index, 1);
    View awaiting = page(index, SpecialLineNonCarrierFragment.class);
    click(awaiting, R.id.ll_specialline_start);
    // Only the area is kept in the history, not the province or city picked on the way.
    assertEquals(Arrays.asList("西湖区"), gridTexts(awaiting, R.id.gv_setout_his));
    click(awaiting, R.id.ll_specialline_end);
    // The four destination areas come back in the reverse of the order they were picked.
    assertEquals(Arrays.asList("鼓楼区", "建邺区", "秦淮区", "玄武区"),
        gridTexts(awaiting, R.id.gv_objective_his));
  }
}
