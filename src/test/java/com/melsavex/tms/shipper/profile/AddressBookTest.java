/*
 * Tests of the address books: the manager screen opened from the Mine tab (type 0 for receivers,
 * type 1 for shippers), the picker opened from an order screen, and the add/edit form behind both.
 * Each test logs in, opens a screen, checks the intent it started, follows it, fills the form
 * through the CityPopup area picker, and reads the toast that saving raises. It then passes the
 * finished child's result back by hand and polls the list until the row appears. The private
 * helpers have their own rules: row returns null instead of failing and lays out the list itself,
 * and returnTo does not idle afterwards.
 */
package com.melsavex.tms.shipper.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.melsavex.tms.shipper.MVP.ContractOrder.View.ContractOrderActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.MyOrderSpecialLine.View.MyOrderSpecialLineActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.Model.DeliverListResponse;
import com.melsavex.tms.shipper.MVP.ReceiveDeliver.View.ReceiveDeliverActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverAdd.View.ReceiveDeliverAddActivity;
import com.melsavex.tms.shipper.MVP.ReceiveDeliverManger.View.ReceiveDeliverMangerActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;


/**
 * Picking a shipper or receiver, the two address books, adding and editing a contact.
 * The server is shared by this class's tests, so each test finds its rows by its own names.
 */
public class AddressBookTest extends ProfileTestBase {

  @Test
  public void addingAReceiverFromTheMineTabStoresItOnTheServer() {
    ReceiveDeliverMangerActivity book = receiverBook();
    assertEquals("收货地址管理", text(book, R.id.tv_title));
    click(book, R.id.btn_receiverdeliver_commit);
    Intent opened = started(book, ReceiveDeliverAddActivity.class);
    assertEquals(0, opened.getIntExtra("type", -1));
    // The read defaults to true, so a missing isedit extra fails here just as a true one does.
    assertFalse(opened.getBooleanExtra("isedit", true));
    ReceiveDeliverAddActivity add = (ReceiveDeliverAddActivity) follow(book);
    assertEquals("新建地址", text(add, R.id.tv_title));

    type(add, R.id.et_edit_name, "李晓明");
    type(add, R.id.et_edit_phone, "13800138001");
    // The second number field takes a landline; the row later shows mobile and landline joined by
    // "/".
    type(add, R.id.et_edit_mobile, "021-55556666");
    pickArea(add, "上海市", "上海市", "浦东新区");
    assertEquals("上海市/上海市/浦东新区", text(add, R.id.et_edit_area));
    type(add, R.id.et_edit_address, "世纪大道100号");
    assertEquals("收货地址新增成功", nextToast(() -> click(add, R.id.btn_save)));
    returnTo(book, add);

    // waitForRow polls because the book reloads its list from the server only after the result is
    // handed back.
    View row = waitForRow(book, "李晓明");
    assertEquals("13800138001/021-55556666", text(row, R.id.tv_phone));
    assertEquals("上海市/上海市/浦东新区 世纪大道100号", text(row, R.id.tv_address));
  }

  @Test
  public void editingAReceiverKeepsItAndStoresTheChange() {
    ReceiveDeliverMangerActivity book = receiverBook();
    addContact(book, "赵立新", "13800138002", "江苏省", "南京市", "玄武区", "中山路1号");
    click(waitForRow(book, "赵立新"), R.id.btn_receiverdeliver_edit);
    Intent opened = started(book, ReceiveDeliverAddActivity.class);
    // The default is false, so this passes only if isedit was actually sent as true.
    assertTrue(opened.getBooleanExtra("isedit", false));
    ReceiveDeliverAddActivity edit = (ReceiveDeliverAddActivity) follow(book);
    assertEquals("编辑地址", text(edit, R.id.tv_title));
    assertEquals("赵立新", text(edit, R.id.et_edit_name));
    assertEquals("13800138002", text(edit, R.id.et_edit_phone));
    assertEquals("江苏省/南京市/玄武区", text(edit, R.id.et_edit_area));
    assertEquals("中山路1号", text(edit, R.id.et_edit_address));

    // With the mobile cleared, the row's phone line shows only the landline, with no "/" (see the
    // check below).
    type(edit, R.id.et_edit_phone, "");
    type(edit, R.id.et_edit_mobile, "025-83334444");
    type(edit, R.id.et_edit_address, "中山路8号");
    assertEquals("收货地址修改成功", nextToast(() -> click(edit, R.id.btn_save)));
    returnTo(book, edit);
    // A row named 赵立新 already exists before the save, so waiting for the row alone could pass on
    // the old data; the check waits for the changed address ending.
    waitUntil("the changed row",
        () -> row(book, "赵立新") != null && text(row(book, "赵立新"), R.id.tv_address).endsWith("8号"));
    View row = row(book, "赵立新");
    assertEquals("025-83334444", text(row, R.id.tv_phone));
    assertEquals("江苏省/南京市/玄武区 中山路8号", text(row, R.id.tv_address));
  }

  @Test
  public void theShipperBookSetsTheDefaultAndDeletesAfterConfirmation() {
    IndexActivity index = startLoggedIn();
    click(mineTab(index), R.id.ll_mind_send);
    assertEquals(1, started(index, ReceiveDeliverMangerActivity.class).getIntExtra("type", -1));
    ReceiveDeliverMangerActivity book = (ReceiveDeliverMangerActivity) follow(index);
    assertEquals("发货地址管理", text(book, R.id.tv_title));
    addContact(book, "钱多多", "13800138003", "浙江省", "杭州市", "西湖区", "文三路5号");
    // A shipper is saved with an empty detail address, and its row then shows the area only.
    addContact(book, "孙小美", "13800138004", "浙江省", "宁波市", "海曙区", "");
    View sun = waitForRow(book, "孙小美");
    assertEquals("浙江省/宁波市/海曙区", text(sun, R.id.tv_address));

    assertEquals("默认发货地址设置成功",
        nextToast(() -> click(sun, R.id.iv_address_isdefault)));
    // isDefault compares the icon's background drawable resource, so the wait ends only once the
    // list has been redrawn with the new default.
    waitUntil("the new default", () -> isDefault(row(book, "孙小美")));
    assertFalse(isDefault(row(book, "钱多多")));

    click(row(book, "孙小美"), R.id.btn_receiverdeliver_delete);
    Dialog ask = latestDialog();
    assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要删除吗?"));
    // Cancel closes the dialog without deleting, which is why the same row can be deleted again on
    // the next step.
    ask.findViewById(R.id.alert_dialog_cancel).performClick();
    assertFalse(ask.isShowing());
    click(row(book, "孙小美"), R.id.btn_receiverdeliver_delete);
    assertEquals("删除成功", nextToast(() -> confirm(latestDialog())));
    // Deleting only the newer contact must leave the other one listed, which is checked next.
    waitUntil("the row to go", () -> row(book, "孙小美") == null);
    assertTrue(row(book, "钱多多") != null);

    click(book, R.id.ll_btn_left);
    // Leaving the shipper book through its title-bar back button sets result code 1.
    assertEquals(1, shadowOf(book).getResultCode());
  }

  @Test
  public void aSpecialLineOrderPicksTheShipperAddedInThePicker() {
    IndexActivity index = startLoggedIn();
    click(index, R.id.ll_index_specialorder);
    MyOrderSpecialLineActivity order = (MyOrderSpecialLineActivity) follow(index);
    click(order, R.id.btn_pub_start);
    // type 1 gives the shipper picker, whose title is checked below.
    Intent opened = started(order, ReceiveDeliverActivity.class);
    assertEquals(1, opened.getIntExtra("type", -1));
    ReceiveDeliverActivity picker = (ReceiveDeliverActivity) follow(order);
    assertEquals("发货地址", text(picker, R.id.tv_title));

    addContact(picker, "周大伟", "13800138005", "广东省", "深圳市", "南山区", "科技园路9号");
    View row = waitForRow(picker, "周大伟");
    assertEquals("13800138005", text(row, R.id.tv_phone));
    click(picker, R.id.tv_right_txt);
    assertEquals("管理", text(picker, R.id.tv_right_txt));
    assertEquals(1, started(picker, ReceiveDeliverMangerActivity.class).getIntExtra("type", -1));
    // Removes the manager intent from the queue without opening it, so the picker's later started
    // intents are not mixed with it.
    shadowOf(picker).getNextStartedActivity();
    row.findViewById(R.id.ll_windows).performClick();
    assertTrue(picker.isFinishing());
    // A chosen contact comes back with code 1001 and the whole DeliverListResponse under the key
    // "obejct", spelled as the picker writes it.
    assertEquals(1001, shadowOf(picker).getResultCode());
    Intent picked = shadowOf(picker).getResultIntent();
    assertEquals("周大伟",
        ((DeliverListResponse) picked.getSerializableExtra("obejct")).getConsignerContacts());
    returnTo(order, picker);

    assertEquals("周大伟 13800138005", text(order, R.id.tv_pub_start));
    assertEquals("广东省/深圳市/南山区 科技园路9号", text(order, R.id.et_pub_startaddress));
  }

  @Test
  public void anOrderCannotPickAShipperWithoutADetailAddressAndBackReturnsTheDefault() {
    IndexActivity index = startLoggedIn();
    click(index, R.id.ll_index_contract);
    ContractOrderActivity order = (ContractOrderActivity) follow(index);
    click(order, R.id.tv_goodssource_start);
    Intent opened = started(order, ReceiveDeliverActivity.class);
    assertEquals(1, opened.getIntExtra("isOrder", 0));
    ReceiveDeliverActivity picker = (ReceiveDeliverActivity) follow(order);
    addContact(picker, "吴无址", "13800138006", "北京市", "北京市", "东城区", "");

    View row = waitForRow(picker, "吴无址");
    assertEquals("北京市/北京市/东城区", text(row, R.id.tv_address));
    // A contact with no detail address is refused in an order: a toast appears and the picker
    // stays open with no result.
    assertEquals("请填写详情地址", nextToast(() -> row.findViewById(R.id.ll_windows).performClick()));
    assertFalse(picker.isFinishing());

    String standard = null;
    RecyclerView rows = picker.findViewById(R.id.recyclerView);
    // The loop keeps the name of the last row whose tv_address_mo marker is visible; if none is
    // visible, standard stays null and the check below expects a null contact name.
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (rows.getChildAt(i).findViewById(R.id.tv_address_mo).getVisibility() == View.VISIBLE) {
        standard = text(rows.getChildAt(i), R.id.tv_name);
      }
    }
    // Back from the picker also finishes with 1001 and returns the marked row's contact.
    click(picker, R.id.ll_btn_left);
    assertTrue(picker.isFinishing());
    assertEquals(1001, shadowOf(picker).getResultCode());
    DeliverListResponse back =
        (DeliverListResponse) shadowOf(picker).getResultIntent().getSerializableExtra("obejct");
    assertEquals(standard, back.getConsignerContacts());
  }

  @Test
  public void theContactFormChecksItsInput() {
    ReceiveDeliverMangerActivity book = receiverBook();
    click(book, R.id.btn_receiverdeliver_commit);
    ReceiveDeliverAddActivity add = (ReceiveDeliverAddActivity) follow(book);

    // Each save is refused with one message, in a fixed order: name, area, detail address,
    // plausible name ("Tom" is refused, "郑成" is accepted), one of the two numbers, mobile format,
    // then landline format.
    assertEquals("姓名不能为空", nextToast(() -> click(add, R.id.btn_save)));
    type(add, R.id.et_edit_name, "Tom");
    assertEquals("所在区域不能为空", nextToast(() -> click(add, R.id.btn_save)));
    pickArea(add, "北京市", "北京市", "全市");
    // Choosing 全市 leaves only province and city in the area text.
    assertEquals("北京市/北京市", text(add, R.id.et_edit_area));
    assertEquals("详细地址不能为空", nextToast(() -> click(add, R.id.btn_save)));
    type(add, R.id.et_edit_address, "长安街1号");
    assertEquals("请输入您的真实姓名", nextToast(() -> click(add, R.id.btn_save)));
    type(add, R.id.et_edit_name, "郑成");
    assertEquals("手机和电话必须填一个!", nextToast(() -> click(add, R.id.btn_save)));
    type(add, R.id.et_edit_phone, "2380013800");
    assertEquals("请输入正确的手机号码", nextToast(() -> click(add, R.id.btn_save)));
    type(add, R.id.et_edit_phone, "");
    type(add, R.id.et_edit_mobile, "12345");
    assertEquals("请输入正确的电话号码", nextToast(() -> click(add, R.id.btn_save)));
    assertFalse(add.isFinishing());

    EditText address = add.findViewById(R.id.et_edit_address);
    // The ☆ is refused as it is typed, with a toast, and the field keeps its earlier text.
    assertEquals("非法字符！", nextToast(() -> address.getText().append("☆")));
    assertEquals("长安街1号", address.getText().toString());
    StringBuilder long100 = new StringBuilder();
    for (int i = 0; i < 100; i++) {
      long100.append('路');
    }
    address.setText(long100);
    assertEquals("最多输入100个字", nextToast(() -> address.getText().append("号")));
    // Exactly 100 characters are accepted; the 101st is refused and the length stays at 100.
    assertEquals(100, address.length());

    // A shipper needs no detail address.
    ReceiveDeliverMangerActivity shippers = launch(ReceiveDeliverMangerActivity.class,
        new Intent(context(), ReceiveDeliverMangerActivity.class).putExtra("type", 1));
    addContact(shippers, "郑成", "13800138007", "北京市", "北京市", "全市", "");
    assertEquals("北京市/北京市", text(waitForRow(shippers, "郑成"), R.id.tv_address));
  }

  // ---- helpers ----

  private static IndexActivity startLoggedIn() {
    // The same seed account and password that the order tests use as ADMIN.
    loginAs("13900000001", "123456");
    return startApp();
  }

  /** The receiver book, opened from the Mine tab's 收货地址管理. */
  private static ReceiveDeliverMangerActivity receiverBook() {
    IndexActivity index = startLoggedIn();
    click(mineTab(index), R.id.ll_mine_receive);
    assertEquals(0, started(index, ReceiveDeliverMangerActivity.class).getIntExtra("type", -1));
    return (ReceiveDeliverMangerActivity) follow(index);
  }

  /** Adds a contact through the list screen's add button and the form, then returns to the list. */
  private static void addContact(Activity list, String name, String mobile, String province,
      String city, String area, String address) {
    click(list, R.id.btn_receiverdeliver_commit);
    ReceiveDeliverAddActivity add = (ReceiveDeliverAddActivity) follow(list);
    type(add, R.id.et_edit_name, name);
    type(add, R.id.et_edit_phone, mobile);
    pickArea(add, province, city, area);
    type(add, R.id.et_edit_address, address);
    // Only the ending is checked, so the same helper works for both the receiver and the shipper
    // success toasts.
    String shown = nextToast(() -> click(add, R.id.btn_save));
    assertTrue(shown, shown.endsWith("新增成功"));
    returnTo(list, add);
  }

  /** Opens the area picker (CityPopup) and taps province, city and area by name. */
  private static void pickArea(Activity form, String... names) {
    click(form, R.id.ll_edit_area);
    View popup = latestPopup().getContentView();
    GridView grid = popup.findViewById(R.id.gv_datas);
    for (String name : names) {
      // The adapter is read again for each name because each tap refills the grid with the next
      // level: province, then city, then area.
      ListAdapter adapter = grid.getAdapter();
      int at = -1;
      // The loop stops at the first cell whose freshly built view contains the name; -1 means no
      // match, which fails the assertion below.
      for (int i = 0; i < adapter.getCount() && at < 0; i++) {
        if (texts(adapter.getView(i, null, grid)).contains(name)) {
          at = i;
        }
      }
      assertTrue("no " + name + " in the picker", at >= 0);
      grid.performItemClick(adapter.getView(at, null, grid), at, at);
    }
    // Gives the popup time to close and write the chosen area into the form.
    idleFor(600);
  }

  /** Gives the finished child's result to the screen that started it, as the system would. */
  private static void returnTo(Activity parent, Activity child) {
    // Unlike the base version, this one does not idle, so callers that read the list afterwards
    // poll with waitForRow.
    assertTrue(child.isFinishing());
    shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
        shadowOf(child).getResultIntent());
  }

  private static View waitForRow(Activity list, String name) {
    waitUntil("the row of " + name, () -> row(list, name) != null);
    return row(list, name);
  }

  /** The list row that shows the name, or null. */
  private static View row(Activity list, String name) {
    RecyclerView rv = list.findViewById(R.id.recyclerView);
    // The list is measured 1080 wide and up to 20000 high, then laid out, so the RecyclerView
    // creates child views for its rows before they are read.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
    rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    for (int i = 0; i < rv.getChildCount(); i++) {
      View child = rv.getChildAt(i);
      // The name must match tv_name exactly; a name that only contains it does not count.
      if (name.equals(text(child, R.id.tv_name))) {
        return child;
      }
    }
    return null;
  }

  private static boolean isDefault(View row) {
    View icon = row.findViewById(R.id.iv_address_isdefault);
    // The icon counts as default only when its background was created from mine_address_c.
    return shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.mine_address_c;
  }
}
