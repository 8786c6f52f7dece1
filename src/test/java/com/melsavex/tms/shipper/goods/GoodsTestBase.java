package com.melsavex.tms.shipper.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtevia.BaseApi.HttpResult;
import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodItem;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceCancelFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceNoCarrierFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourcePublishIngFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Public.View.PublicActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import stubserver.StubServer;

/**
 * What the goods-source tests share: the app started as a person starts it, the publish form
 * filled through its own pickers and popups, and the goods-source tab read as it is shown.
 */
abstract class GoodsTestBase extends AppTestBase {

  /** The seed shipper ysadmin (memberType "002", so the app counts its profile as complete). */
  static final String PHONE = "13900000001";
  static final String PASSWORD = "123456";

  /** The four status tabs of the goods-source tab, in the order the screen shows them. */
  static final int PUBLISHING = 0;
  static final int NO_CARRIER = 1;
  static final int CARRIER = 2;
  static final int CANCELLED = 3;

  private static final Class<?>[] TAB_FRAGMENTS = {GoodsSourcePublishIngFragment.class,
      GoodsSourceNoCarrierFragment.class, GoodsSourceCarrierFragment.class,
      GoodsSourceCancelFragment.class};

  /** Logs in on the login screen, then starts the app: splash, privacy consent, main screen. */
  static IndexActivity openApp() {
    loginAs(PHONE, PASSWORD);
    return startApp();
  }

  /** 发布货源 on the home tab. */
  static PublicActivity openPublish(IndexActivity index) {
    click(index, R.id.ll_index_pub);
    return (PublicActivity) follow(index);
  }

  // ---- popups and pickers ----

  /** The popup shown last, once its show animation has run. */
  static View popup() {
    idleFor(600);
    PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (window == null || !window.isShowing()) {
      fail("no popup is showing");
    }
    return window.getContentView();
  }

  /** Taps the cell of a popup's grid that shows the text. */
  static void pick(View root, int gridId, String text) {
    AdapterView<?> grid = root.findViewById(gridId);
    Adapter adapter = grid.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      View cell = adapter.getView(i, null, grid);
      if (texts(cell).contains(text)) {
        grid.performItemClick(cell, i, adapter.getItemId(i));
        idleFor(600);
        return;
      }
    }
    fail("the grid shows no " + text);
  }

  static void chooseCity(Activity activity, int fieldId, String province, String city, String area) {
    click(activity, fieldId);
    View popup = popup();
    pick(popup, R.id.gv_datas, province);
    pick(popup, R.id.gv_datas, city);
    pick(popup, R.id.gv_datas, area);
  }

  static void chooseGoods(Activity activity, String goods) {
    click(activity, R.id.tv_pub_goods);
    pick(popup(), R.id.gv_datas, goods);
  }

  static void chooseCar(Activity activity, String type, String length) {
    click(activity, R.id.tv_pub_model);
    View popup = popup();
    pick(popup, R.id.gv_datas, type);
    pick(popup, R.id.gv_datas_momey, length);
    click(popup, R.id.btn_select_data_ok);
    idleFor(600);
  }

  static void chooseOther(Activity activity, String loading, String remark) {
    click(activity, R.id.tv_pub_other);
    View popup = popup();
    pick(popup, R.id.gv_datas, loading);
    type(popup, R.id.et_pub_other, remark);
    click(popup, R.id.btn_select_data_ok);
    idleFor(600);
  }

  /** The loading date picker: day 0 is today; slot 0 全天, 1 上午, 2 下午, 3 晚上. */
  static void chooseDate(Activity activity, int day, int slot) {
    click(activity, R.id.tv_goodssource_date);
    wheels(day, slot);
  }

  /** Turns the wheels of the picker dialog shown last and taps 确定. */
  static void wheels(int... values) {
    Dialog dialog = latestDialog();
    List<View> all = new ArrayList<>();
    every(dialog.getWindow().getDecorView(), all);
    int n = 0;
    View ok = null;
    for (View v : all) {
      if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE && n < values.length) {
        ((NumberPicker) v).setValue(values[n++]);
      }
      if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
        ok = v;
      }
    }
    ok.performClick();
    idleFor(100);
  }

  /** Types text key by key, so the field's input filters see each key as they would. */
  static void keys(Activity activity, int id, String text) {
    keys((EditText) activity.findViewById(id), text);
  }

  static void keys(EditText field, String text) {
    for (char c : text.toCharArray()) {
      field.getText().append(String.valueOf(c));
    }
  }

  // ---- the goods-source tab ----

  /** Taps 货源 in the bottom bar. */
  static void openGoodsTab(IndexActivity index) {
    TabLayout bar = index.findViewById(R.id.tabLayout);
    ((View) bar.getTabAt(2).getCustomView().getParent()).performClick();
    idleFor(500);
  }

  /** Taps one of the four status tabs. */
  static void openStatus(IndexActivity index, int tab) {
    TabLayout tabs = index.findViewById(R.id.tabs_goodssource);
    ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
    idleFor(500);
  }

  /** The view of a status tab's list fragment. */
  static View statusPage(IndexActivity index, int tab) {
    Fragment f = find(index.getSupportFragmentManager().getFragments(), TAB_FRAGMENTS[tab]);
    if (f == null) {
      fail("no " + TAB_FRAGMENTS[tab].getSimpleName());
    }
    return f.getView();
  }

  private static Fragment find(List<Fragment> fragments, Class<?> cls) {
    for (Fragment f : fragments) {
      if (cls.isInstance(f)) {
        return f;
      }
      Fragment inner = find(f.getChildFragmentManager().getFragments(), cls);
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  /** The rows a status tab lists, bound as the screen shows them. */
  static List<View> rows(IndexActivity index, int tab) {
    RecyclerView list = statusPage(index, tab).findViewById(R.id.recyclerView);
    return rows(list);
  }

  /** Every row of a list, laid out at once as on a screen tall enough for all of them. */
  static List<View> rows(RecyclerView list) {
    int width = Math.max(list.getWidth(), 1080);
    list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 100000);
    List<View> out = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      out.add(list.getChildAt(i));
    }
    // The next layout pass gives the list its own size back.
    list.requestLayout();
    return out;
  }

  /** Waits until a status tab lists n rows. */
  static List<View> waitRows(IndexActivity index, int tab, int n) {
    waitUntil(n + " rows in tab " + tab, () -> rows(index, tab).size() == n);
    return rows(index, tab);
  }

  /** The number on the badge bound to a view, or 0 when none shows. */
  static int badge(View target) {
    ViewGroup frame = (ViewGroup) target.getParent();
    for (int i = 0; i < frame.getChildCount(); i++) {
      View v = frame.getChildAt(i);
      if (v instanceof q.rorbin.badgeview.QBadgeView) {
        return v.getVisibility() == View.VISIBLE ? Integer.parseInt(v.getContentDescription().toString()) : 0;
      }
    }
    return 0;
  }

  /** A finger dragging a refresh layout by dy pixels (down positive) and letting go. */
  static void drag(View layout, int dy) {
    long t = SystemClock.uptimeMillis();
    int x = layout.getWidth() / 2;
    int y = layout.getHeight() / 2;
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    idleFor(100);
  }

  static void every(View view, List<View> out) {
    out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        every(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }


  // ---- set-up through the app's own network layer (for tests whose subject is not publishing) ----

  static String token() {
    return SharedPreferencesUtil.getSP(context(), "token");
  }

  static <T> T ok(Observable<HttpResult<T>> call) {
    HttpResult<T> result = call.toBlocking().first();
    assertEquals(result.getMsg(), 200, result.getCode());
    return result.getData();
  }

  static String tomorrow() {
    return LocalDate.now().plusDays(1).toString();
  }

  /** Publishes a goods source as the publish form sends it; returns its row as the server lists it. */
  static GoodsSourcePubIngReponse apiPublish(String goods) {
    GoodsSourcePubRequest request = new GoodsSourcePubRequest(11, "江苏省/南京市/玄武区",
        "上海市/上海市/浦东新区", "高栏", "9.6米", tomorrow(), "12:00", "18:00", "3500", "", "",
        "一装两卸", Collections.singletonList(new GoodItem(goods, "12.5", "30", "8")), "", "", "",
        "小心轻放", "", "", "", "", "", "", "", "320102", "310115", "0.0", "0.0", "0.0", "0.0", "");
    ok(Api.getDefault().getOrderPub(token(), request));
    return apiList(1).get(0);
  }

  /** Page 1 of a status as the server lists it (1 publishing, 2 carrier, 3 no carrier, 4 cancelled). */
  static List<GoodsSourcePubIngReponse> apiList(int status) {
    return ok(Api.getDefault().getGoodsSourceList(token(), 1, 10, status)).getData();
  }

  /** A driver quotes and the shipper accepts the quote; returns the task id of the new order. */
  static String apiAccept(GoodsSourcePubIngReponse gs, String driverId, String price) {
    server.driverQuote(gs.getSupplyGoodsId(), driverId, price);
    GoodsSourcePubRequest request = new GoodsSourcePubRequest(11, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, driverId, null, null, gs.getId(), null,
        null, null, null, null, null, null, null, null, null, null, null);
    ok(Api.getDefault().getOfferOrderPub(token(), request));
    for (GoodsSourcePubIngReponse row : apiList(3)) {
      if (row.getId().equals(gs.getId())) {
        return row.getTaskId();
      }
    }
    throw new AssertionError("the accepted goods source is not in 待承运");
  }
}
