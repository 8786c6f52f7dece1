/*
 * Presses 确认下单 after each part of the order is filled in turn, and checks the toast that names the
 * next missing or invalid part. Contacts are added through the pickers, goods are checked row by
 * row, and the screen stays open throughout.
 */
package com.melsavex.tms.shipper.specialline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/**
 * The checks of a special-line order, in the order the order screen makes them, for a shipper who
 * has no saved sender or receiver yet (a server of its own, so no other test's contacts are there).
 */
public class SpecialLineOrderChecksTest extends SpecialLineTestBase {

  @Test
  public void eachMissingPartStopsTheOrderWithItsToast() {
    IndexActivity index = startAndLogIn();
    MyOrderSpecialLineActivity order = openOrderScreen(index);
    click(order, R.id.btn_pub);
    assertEquals("发货人信息不能为空", toast());
    addContact(order, R.id.btn_pub_start, "赵六", "13800000006", "上海市", "上海市", "徐汇区",
        "漕溪北路1号");
    click(order, R.id.btn_pub);
    assertEquals("收货人信息不能为空", toast());
    addContact(order, R.id.btn_pub_end, "钱七", "13800000007", "浙江省", "杭州市", "西湖区",
        "文三路2号");
    click(order, R.id.btn_pub);
    assertEquals("货品1中的货品名称不能为空", toast());

    fillGoods(order, 0, "建材", true, "2", "1", "1", "50");
    click(order, R.id.tv_onclick);
    // The second goods row appears after tv_onclick and numbers itself 2.
    View second = goodsRow(order, 1);
    assertEquals("2", text(second, R.id.tv_number));
    click(order, R.id.btn_pub);
    assertEquals("货品2中的货品名称不能为空", toast());
    nameGoods(order, 1, "家具", true);
    click(order, R.id.btn_pub);
    assertEquals("货品2中的件数不能为空", toast());
    // A leading zero is refused as it is typed, so the field stays empty rather than holding 0.
    typeKeys(second.findViewById(R.id.et_pub_count), "0");
    assertEquals("件数不能0开头", toast());
    assertEquals("", text(second, R.id.et_pub_count));
    typeKeys(second.findViewById(R.id.et_pub_count), "3");
    click(order, R.id.btn_pub);
    assertEquals("货品2中的重量不能为空", toast());
    typeKeys(second.findViewById(R.id.et_pub_weight), "0");
    click(order, R.id.btn_pub);
    assertEquals("货品2中的重量不能0", toast());
    // typeKeys appends at the cursor, so .5 after the accepted 0 makes the weight 0.5. The volume
    // becomes 0.2 the same way.
    typeKeys(second.findViewById(R.id.et_pub_weight), ".5");
    click(order, R.id.btn_pub);
    assertEquals("货品2中的体积不能为空", toast());
    typeKeys(second.findViewById(R.id.et_pub_volume), "0");
    click(order, R.id.btn_pub);
    assertEquals("货品2中的体积不能0", toast());
    typeKeys(second.findViewById(R.id.et_pub_volume), ".2");
    click(order, R.id.btn_pub);
    assertEquals("货品2中的费用不能为空", toast());
    // The fee is still missing, so the screen must not have closed.
    assertFalse(order.isFinishing());
  }
}
