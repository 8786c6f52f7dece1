package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrder.View.MyOrderActivity;

import org.junit.Test;

/** The order lists load ten orders a page, the next page on a pull up. */
public class OrderPagingTest extends OrdersTestBase {

  @Test
  public void theOngoingListShowsTenOrdersAndTheEleventhOnAPullUp() {
    IndexActivity index = openApp(DISPATCHER);
    ensureContacts(index);
    MyOrderActivity orders = placeOrder(index, "钢材", "1000", "张伟");
    String first = newest(orders);
    for (int i = 1; i < 11; i++) {
      close(orders);
      orders = placeOrder(index, "钢材", String.valueOf(1000 + i), "张伟");
    }
    MyOrderActivity list = orders;
    waitRows(list, ONGOING, 10);
    assertFalse(hasRow(tabList(list, ONGOING), first));

    pullUp(list, ONGOING);
    waitRows(list, ONGOING, 11);
    assertTrue(hasRow(tabList(list, ONGOING), first));
    // The second page was short, so a further pull asks for nothing more.
    pullUp(list, ONGOING);
    settle();
    assertEquals(11, laidOutRows(tabList(list, ONGOING)).size());
    // Pulling down starts again from the first page.
    pullDown(list, ONGOING);
    waitRows(list, ONGOING, 10);
  }
}
