/*
 * Tests the platform car list that the find-car tab (tab 1) shows by default. It covers the rows
 * as sent by the server, search, the car type and length pickers with their history grids, paging,
 * input checks, and the login gate on row actions. Fragments are reached by class, and a filter is
 * set by picking grid cells and pressing the picker's confirm button. Each test calls platformCars
 * first, because it opens the tab and lets the list's first-page answers settle.
 */
package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarLengthFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarRightFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarRightMainFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarRightModelFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.VUtils.VUtils;

import java.util.Arrays;

import org.junit.Test;

/** The platform cars, the find-car tab's default page. */
public class PlatformCarsTest extends IndexTestBase {

  @Test
  public void theServerListsFindsAndFiltersThePlatformCars() {
    IndexActivity index = startApp();
    RecyclerView cars = platformCars(index);
    // The first row reads driver, plate with type and length, trade count, and the address
    // placeholder shown while logged out; eight cars are listed in all.
    assertEquals(Arrays.asList("张伟", "沪A12345 厢式4.2米", "交易次数 36次", "地址:请登录后查看"),
        rowTexts(cars).get(0));
    assertEquals(8, rowTexts(cars).size());

    // The search narrows the list, and names compares the first text of each row, the driver
    // names.
    search(index, "苏");
    waitUntil("the search", () -> names(cars).equals(Arrays.asList("李强", "赵敏")));

    View filters = fragment(index, LookCarRightFragment.class).getView();
    // The length filter applies on top of the chosen type, taking two cars down to one, and each
    // filter label shows its choice.
    chooseType(index, "高栏");
    waitUntil("the car type", () -> names(cars).equals(Arrays.asList("李强", "孙涛")));
    assertEquals("高栏", text(filters, R.id.tv_carmodel));
    chooseLength(index, "9.6米");
    waitUntil("the car length", () -> names(cars).equals(Arrays.asList("李强")));
    assertEquals("9.6米", text(filters, R.id.tv_carlength));
  }

  @Test
  public void aFilterAfterMorePagesStartsAtPageOneAndMorePagesKeepIt() {
    // With VUtils.count at 3, each pull loads the next page: the eight cars grow to 6, then 8, the
    // last page holding the remaining two.
    VUtils.count = 3;
    IndexActivity index = startApp();
    RecyclerView cars = platformCars(index);
    loadMore(cars);
    waitUntil("page 2", () -> cars.getAdapter().getItemCount() == 6);
    loadMore(cars);
    waitUntil("page 3", () -> cars.getAdapter().getItemCount() == 8);

    // A filter chosen after paging starts again from page one, so only the two matches show, not
    // the eight already loaded.
    chooseType(index, "高栏");
    waitUntil("the car type", () -> names(cars).equals(Arrays.asList("李强", "孙涛")));
    // The second type is added to the first rather than replacing it. Four cars match both: page
    // one holds three, and the next pull adds the fourth under the same filters.
    chooseType(index, "厢式");
    waitUntil("two car types", () -> names(cars).equals(Arrays.asList("张伟", "李强", "陈杰")));
    loadMore(cars);
    waitUntil("their page 2", () -> names(cars).equals(Arrays.asList("张伟", "李强", "陈杰", "孙涛")));
  }

  /** Pulls the car list up, which asks for its next page. */
  private static void loadMore(RecyclerView cars) {
    // Scrolls to the last row, then sends the upward drag of 600 px to the list's parent view
    // rather than to the list itself.
    scrollToEnd(cars, 1);
    dragVertically((View) cars.getParent(), -600);
  }

  @Test
  public void theChosenTypesAndLengthsAreRememberedAcrossStarts() {
    IndexActivity index = startApp();
    platformCars(index);
    chooseType(index, "高栏");
    chooseLength(index, "9.6米");

    // A second start reads the history the first one saved: each history grid holds only the value
    // chosen before.
    IndexActivity again = startApp();
    RecyclerView cars = platformCars(again);
    View filters = fragment(again, LookCarRightFragment.class).getView();
    click(filters, R.id.ll_lookcar_model);
    View types = fragment(again, LookCarRightModelFragment.class).getView();
    assertEquals(Arrays.asList("高栏"), gridTexts(types, R.id.gv_model_his));
    // historyCell returns the clickable part of the cell the adapter builds, so performClick runs
    // the grid's own handler.
    historyCell(types, R.id.gv_model_his, "高栏").performClick();
    click(types, R.id.btn_sourccegoods_model);
    waitUntil("the remembered type", () -> names(cars).equals(Arrays.asList("李强", "孙涛")));

    click(filters, R.id.ll_lookcar_length);
    View lengths = fragment(again, LookCarLengthFragment.class).getView();
    assertEquals(Arrays.asList("9.6米"), gridTexts(lengths, R.id.gv_length_his));
  }

  @Test
  public void theSearchAndTheFiltersCheckTheirInput() {
    IndexActivity index = startApp();
    RecyclerView cars = platformCars(index);
    search(index, "");
    assertEquals("请输入搜索内容", toast());

    search(index, "沪Z");
    // A search with no match empties the adapter and makes LookCarRightMainFragment show its
    // list_null view.
    waitUntil("no car", () -> cars.getAdapter().getItemCount() == 0);
    View list = fragment(index, LookCarRightMainFragment.class).getView();
    assertEquals(View.VISIBLE, list.findViewById(R.id.list_null).getVisibility());

    View filters = fragment(index, LookCarRightFragment.class).getView();
    click(filters, R.id.ll_lookcar_model);
    View types = fragment(index, LookCarRightModelFragment.class).getView();
    // Five types are picked in turn, and the fifth is refused with a toast because four is the
    // limit.
    for (String type : new String[] {"平板", "高栏", "厢式", "冷藏", "集装箱"}) {
      pick(types, R.id.gv_model_all, type);
    }
    assertEquals("最多可选择4个车型", toast());
    // 不限 clears the type choice, so all eight cars return and the label goes back to its default.
    pick(types, R.id.gv_model_all, "不限");
    waitUntil("every car again", () -> cars.getAdapter().getItemCount() == 8);
    assertEquals("车型", text(filters, R.id.tv_carmodel));

    // The full length grid takes a fifth length without a word; the history says no.
    chooseLength(index, "13米");
    click(filters, R.id.ll_lookcar_length);
    View lengths = fragment(index, LookCarLengthFragment.class).getView();
    for (String length : new String[] {"4.2米", "5.2米", "6.8米", "9.6米", "17.5米"}) {
      pick(lengths, R.id.gv_length_all, length);
    }
    // The chosen grid keeps 13米 from the earlier choice plus the first three picks; 9.6米 and 17.5米
    // never join it.
    assertEquals(Arrays.asList("13米", "4.2米", "5.2米", "6.8米"), chosen(lengths, R.id.gv_length_choose));
    historyCell(lengths, R.id.gv_length_his, "13米").performClick();
    assertEquals("最多可选择4个车长", toast());
  }

  /** The chosen values a picker shows, without their delete marks. */
  static java.util.List<String> chosen(View picker, int gridId) {
    // Copies into an ArrayList so removeIf works whatever kind of list gridTexts returns. Every ×
    // cell is dropped and grid order is kept.
    java.util.List<String> out = new java.util.ArrayList<>(gridTexts(picker, gridId));
    out.removeIf("×"::equals);
    return out;
  }

  @Test
  public void loggedOutTheRowsOpenLoginAndAfterItTheAddressesShow() {
    IndexActivity index = startApp();
    RecyclerView cars = platformCars(index);
    // Each of the three views in the second row must start LoginNewActivity with isfinish "20".
    // The idle lets the click's handler run, and opened consumes the intent before the next view
    // is tried.
    for (int id : new int[] {R.id.iv_nofollow, R.id.iv_car_call, R.id.ll_windows}) {
      boundRow(cars, 1).findViewById(id).performClick();
      idleFor(100);
      assertEquals("20", opened(index, LoginNewActivity.class).getStringExtra("isfinish"));
    }
    // The left tab of LookCarFragment also leads to login. Logging in there makes the addresses
    // appear in the rows of this same list.
    click(fragment(index, LookCarFragment.class).getView(), R.id.ll_lookcarleft);
    LoginNewActivity login = (LoginNewActivity) follow(index);
    assertEquals("20", login.getIntent().getStringExtra("isfinish"));

    logInWithPassword(login, "13900000001", "123456");
    waitUntil("the addresses", () -> rowTexts(cars).get(1).contains("江苏省/南京市/江宁区"));
  }

  /**
   * Opens the find-car tab and waits for the platform cars; the tab asks for its first page more
   * than once as it opens, so all answers land first.
   */
  static RecyclerView platformCars(IndexActivity index) {
    // After the first rows arrive, settle lets the remaining answers for page one land, so they
    // cannot replace the rows in the middle of a test.
    tapMainTab(index, 1);
    RecyclerView cars = fragment(index, LookCarRightMainFragment.class).getView()
        .findViewById(R.id.recyclerView);
    waitUntil("the platform cars", () -> cars.getAdapter().getItemCount() > 0);
    settle();
    return cars;
  }

  /** The search icon, the text typed and the keyboard's send key. */
  static void search(IndexActivity index, String text) {
    View lookCar = fragment(index, LookCarFragment.class).getView();
    // The icon is clicked only while it is visible; otherwise the field is used as it is.
    if (lookCar.findViewById(R.id.iv_car_search).getVisibility() == View.VISIBLE) {
      click(lookCar, R.id.iv_car_search);
    }
    EditText field = lookCar.findViewById(R.id.et_car_search);
    field.setText(text);
    // Sends IME_ACTION_SEND to the field, as the keyboard's send key would, and idles briefly for
    // the result.
    field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    idleFor(100);
  }

  /**
   * Opens the type picker from the filter bar, picks one cell of the full grid and confirms; the
   * pick adds to any type chosen before.
   */
  static void chooseType(IndexActivity index, String type) {
    click(fragment(index, LookCarRightFragment.class).getView(), R.id.ll_lookcar_model);
    View types = fragment(index, LookCarRightModelFragment.class).getView();
    pick(types, R.id.gv_model_all, type);
    click(types, R.id.btn_sourccegoods_model);
  }

  /**
   * Same steps on the length picker and its own confirm button.
   */
  static void chooseLength(IndexActivity index, String length) {
    click(fragment(index, LookCarRightFragment.class).getView(), R.id.ll_lookcar_length);
    View lengths = fragment(index, LookCarLengthFragment.class).getView();
    pick(lengths, R.id.gv_length_all, length);
    click(lengths, R.id.btn_sourccegoods_length);
  }
}
