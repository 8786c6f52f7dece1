/*
 * Drives the direct order form and checks the order in which it refuses to submit. Each click on
 * the submit button must show one toast and leave the form open. The test then fills just the
 * field that toast names, so the next click reaches the following check. It also checks the
 * filters that act while the count, weight and point fields are typed into. Finally it sends a
 * freight of 0, which gets past the form's own checks, and expects the server's refusal to keep
 * the form open and start no other screen.
 */
package com.melsavex.tms.shipper.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.text.SpannableString;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.PublicOrder.View.PublicOrderActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** The direct order form's checks, in the order it makes them, and the server's refusal. */
public class DirectOrderChecksTest extends OrdersTestBase {

  @Test
  public void eachMissingFieldIsNamedBeforeAnythingIsSent() {
    IndexActivity index = openApp(ADMIN);
    PublicOrderActivity form = openOrderForm(index);
    // The toasts pair by index with the fill steps. There are nine toasts and eight fills, so the
    // last toast, for the driver, is checked without anything being filled after it.
    String[] expected = {"请完善发货人信息", "请完善收货人信息", "货品名称不能为空", "重量不能为空",
        "车型车长不能为空", "装货时间不能为空", "运费不能超过500万", "实际运费不能为空", "司机不能为空"};
    Runnable[] fill = {
        () -> newContact(form, R.id.ll_goodssourcepub_start, "张三", "13800001111", "上海市", "上海市",
            "浦东新区", "世纪大道100号"),
        () -> newContact(form, R.id.ll_goodssourcepub_end, "李四", "13800002222", "江苏省", "南京市",
            "江宁区", "双龙大道88号"),
        () -> chooseGoods(form, "钢材"),
        () -> typeKeyByKey(form, R.id.et_goodssource_weight, "12.5"),
        () -> chooseCar(form, "高栏", "9.6米"),
        () -> {
          // Choosing the date also types 5000001, one over the 5,000,000 cap, so the next click
          // reports the freight limit. Clearing the freight brings up the empty-freight toast, and
          // 3500 then leaves only the driver missing.
          chooseDate(form, 0, 0);
          typeKeyByKey(form, R.id.et_goodssource_money, "5000001");
        },
        () -> type(form, R.id.et_goodssource_money, ""),
        () -> type(form, R.id.et_goodssource_money, "3500"),
    };
    for (int i = 0; i < expected.length; i++) {
      click(form, R.id.btn_goodssourcepub);
      assertEquals(expected[i], toast());
      assertFalse(form.isFinishing());
      if (i < fill.length) {
        fill[i].run();
      }
    }
    // The count field refuses a leading 0 as it is typed.
    typeKeyByKey(form, R.id.et_goodssource_count, "0");
    assertEquals("件数不能0开头", toast());
    assertEquals("", text(form, R.id.et_goodssource_count));
    // Weight and volume stop taking keys before they reach 10000.
    type(form, R.id.et_goodssource_weight, "");
    // Each key is applied on its own, so the fifth 9 is dropped once 99999 would reach 10000.
    typeKeyByKey(form, R.id.et_goodssource_weight, "99999");
    assertEquals("9999", text(form, R.id.et_goodssource_weight));
    // A second point is refused also as a keyboard hands it over, as styled text.
    type(form, R.id.et_goodssource_weight, "1.5");
    ((EditText) form.findViewById(R.id.et_goodssource_weight)).getText().append(new SpannableString("."));
    assertEquals("1.5", text(form, R.id.et_goodssource_weight));
  }

  @Test
  public void theServerRefusesAFreightOfZero() {
    IndexActivity index = openApp(DISPATCHER);
    ensureContacts(index);
    PublicOrderActivity form = openOrderForm(index);
    chooseGoods(form, "建材");
    typeKeyByKey(form, R.id.et_goodssource_weight, "3");
    chooseCar(form, "厢式", "4.2米");
    chooseDate(form, 0, 0);
    // Zero passes the form's local checks, so the refusal below can only come from the server's
    // reply.
    typeKeyByKey(form, R.id.et_goodssource_money, "0");
    chooseDriver(form, R.id.tv_goodssource_diver, "张伟");
    click(form, R.id.btn_goodssourcepub);
    // The reply arrives asynchronously, so the toast is polled rather than read once.
    waitUntil("the refusal", () -> "运费必须大于0".equals(toast()));
    assertFalse(form.isFinishing());
    assertEquals(null, shadowOf(form).getNextStartedActivity());
  }
}
