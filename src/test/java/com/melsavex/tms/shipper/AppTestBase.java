package com.melsavex.tms.shipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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

import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.evtevia.BaseApi.HttpResult;
import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodItem;
import com.melsavex.tms.shipper.MVP.Main.Model.Requests.GoodsSourcePubRequest;
import com.melsavex.tms.shipper.MVP.Main.Model.Responses.GoodsSourcePubIngReponse;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.GoodsSourceFragment;
import com.melsavex.tms.shipper.MVP.Main.View.Fragment.LookCarFragment;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterRequest;
import com.melsavex.tms.shipper.MVP.Register.Model.Request.RegisterSMSRequest;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
import com.melsavex.tms.shipper.VUtils.VUtils;
import com.melsavex.tms.shipper.userpolicy.PrivacyDialog;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Observable;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in of stubs/server, started in-process
 * on a free port; the app's own server setting (the "ip" preference that SetsActivity writes)
 * points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected static StubServer server;
  /** The screens the test opened, each ended after the test. */
  protected static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

  /** Each test starts from the server's seed, so what one test stores stays out of the next. */
  @Before
  public void pointAppAtServer() throws Exception {
    server = StubServer.start(0);
    SharedPreferencesUtil.savaSP(context(), "ip", server.baseUrl());
    Api.SERVICE = null;
    // Robolectric keeps the screens of earlier tests, still registered with the app-wide
    // EventBus; each test gets a bus of its own.
    Field bus = EventBus.class.getDeclaredField("defaultInstance");
    bus.setAccessible(true);
    bus.set(null, null);
    // ButterKnife takes no click until the main looper has run after the last one; a test that
    // ended right after a click leaves that wait behind.
    Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
    clicks.setAccessible(true);
    clicks.set(null, true);
    // The app's statics start as in a new process.
    IndexActivity.count = 0;
    GoodsSourceFragment.position = 0;
    LookCarFragment.isSearch = false;
    VUtils.count = 10;
  }

  /** Ends every screen the test opened, then the server. */
  @After
  public void closeScreens() {
    for (int i = OPENED.size() - 1; i >= 0; i--) {
      try {
        OPENED.get(i).pause().stop().destroy();
      } catch (RuntimeException ignored) {
        // a screen that cannot go through its end any more has nothing left to release
      }
    }
    OPENED.clear();
    server.stop();
  }

  protected static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds, giving the app's background calls time. */
  protected static void waitUntil(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        fail("timed out waiting for " + what);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /** Lets the app's requests in flight land: a short real-time wait while the main looper runs. */
  protected static void settle() {
    long end = System.currentTimeMillis() + 800;
    while (System.currentTimeMillis() < end) {
      idleFor(20);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  protected static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  protected static <A extends Activity> A launch(Class<A> cls) {
    return launch(cls, new Intent(context(), cls));
  }

  protected static <A extends Activity> A launch(Class<A> cls, Intent intent) {
    ActivityController<A> controller = Robolectric.buildActivity(cls, intent);
    OPENED.add(controller);
    return controller.setup().get();
  }

  /** The app as a person starts it: the splash, its privacy consent, the main screen it opens. */
  protected static IndexActivity startApp() {
    StartActivity start = launch(StartActivity.class);
    Dialog privacy = latestDialog();
    if (privacy instanceof PrivacyDialog && privacy.isShowing()) {
      privacy.findViewById(R.id.btn_enter).performClick();
    }
    idleFor(1000);
    IndexActivity index = (IndexActivity) follow(start);
    idleFor(500);
    return index;
  }

  /** Starts the activity that the given one asked for last, as the system would. */
  protected static Activity follow(Activity from) {
    Intent next = shadowOf(from).getNextStartedActivity();
    if (next == null) {
      fail(from.getClass().getSimpleName() + " started no activity");
    }
    try {
      Class<? extends Activity> cls =
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      return launch(cls, next);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Logs in through the login screen's phone-and-password page, as a person would, and returns
   * the screen once the session is stored (it may already be finishing).
   */
  protected static LoginNewActivity loginAs(String phone, String password) {
    LoginNewActivity login = launch(LoginNewActivity.class);
    logInWithPassword(login, phone, password);
    return login;
  }

  /** Logs in through the login screen, then starts the app: splash, privacy consent, main screen. */
  protected static IndexActivity startAppLoggedIn(String phone, String password) {
    loginAs(phone, password);
    return startApp();
  }

  /**
   * Logs in on the phone-and-password page of a login screen (one the test or the app opened) and
   * waits until the session is stored.
   */
  protected static void logInWithPassword(LoginNewActivity login, String phone, String password) {
    ViewPager pager = login.findViewById(R.id.viewPager);
    click(login, R.id.tv_userlogin_p);
    View page = pagerPage(pager, R.id.tv_userlogin_v);
    type(page, R.id.et_account, phone);
    type(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    click(page, R.id.btn_pwd_login);
    waitUntil("login (last toast: " + toast() + ")",
        () -> !SharedPreferencesUtil.getSP(login, "token").isEmpty());
  }

  /** The page of a ViewPager that holds the given view id. */
  protected static View pagerPage(ViewPager pager, int id) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).findViewById(id) != null) {
        return pager.getChildAt(i);
      }
    }
    throw new AssertionError("no page holds " + pager.getResources().getResourceEntryName(id));
  }

  protected static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  protected static void type(View root, int id, String text) {
    ((EditText) root.findViewById(id)).setText(text);
  }

  protected static void click(Activity activity, int id) {
    View view = activity.findViewById(id);
    if (view == null) {
      fail("no view " + activity.getResources().getResourceEntryName(id));
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void click(View root, int id) {
    root.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The text a view of the tree shows. */
  protected static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** Types text key by key, so the field's input filters see each key as they would. */
  protected static void typeKeyByKey(EditText field, String text) {
    for (char c : text.toCharArray()) {
      field.getText().append(String.valueOf(c));
    }
  }

  protected static void typeKeyByKey(View root, int id, String text) {
    typeKeyByKey((EditText) root.findViewById(id), text);
  }

  protected static void typeKeyByKey(Activity activity, int id, String text) {
    typeKeyByKey((EditText) activity.findViewById(id), text);
  }

  protected static String toast() {
    shadowOf(Looper.getMainLooper()).idle();
    return ShadowToast.getTextOfLatestToast();
  }

  protected static Dialog latestDialog() {
    return ShadowDialog.getLatestDialog();
  }

  /** Every text that a view tree shows, in order. */
  protected static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View view, List<String> out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) {
        out.add(text.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), out);
      }
    }
  }

  // ---- the main screen's tabs and fragments ----

  /** Taps a tab of a TabLayout on the tab's own view, as a person would, and lets the screen run. */
  protected static void tapTab(TabLayout tabs, int position, long settleMillis) {
    ((View) tabs.getTabAt(position).getCustomView().getParent()).performClick();
    idleFor(settleMillis);
  }

  /** Taps one of the main screen's bottom tabs (0 首页, 1 车源, 2 货源, 3 我的). */
  protected static void tapMainTab(IndexActivity index, int position) {
    tapMainTab(index, position, 100);
  }

  protected static void tapMainTab(IndexActivity index, int position, long settleMillis) {
    tapTab(index.findViewById(R.id.tabLayout), position, settleMillis);
  }

  /** The fragment exactly of the given class shown anywhere inside the screen. */
  protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
    F found = findFragment(activity.getSupportFragmentManager(), cls);
    if (found == null) {
      throw new AssertionError("no " + cls.getSimpleName());
    }
    return found;
  }

  /** The fragment exactly of the given class inside another fragment. */
  protected static <F extends Fragment> F fragment(Fragment parent, Class<F> cls) {
    F found = findFragment(parent.getChildFragmentManager(), cls);
    if (found == null) {
      throw new AssertionError("no " + cls.getSimpleName());
    }
    return found;
  }

  private static <F extends Fragment> F findFragment(FragmentManager manager, Class<F> cls) {
    for (Fragment f : manager.getFragments()) {
      if (f.getClass() == cls) {
        return cls.cast(f);
      }
      F inner = findFragment(f.getChildFragmentManager(), cls);
      if (inner != null) {
        return inner;
      }
    }
    return null;
  }

  // ---- lists ----

  /** What each row of a list shows, every row bound as the list binds it. */
  protected static List<List<String>> rowTexts(RecyclerView list) {
    RecyclerView.Adapter adapter = list.getAdapter();
    List<List<String>> out = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      out.add(texts(boundRow(list, i)));
    }
    return out;
  }

  /** One row of a list, bound as the list binds it (its buttons work as on screen). */
  @SuppressWarnings("unchecked")
  protected static View boundRow(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder =
        adapter.createViewHolder(list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  /** Scrolls a list as far as it goes: down (1) or up (-1). */
  protected static void scrollToEnd(RecyclerView list, int direction) {
    while (list.canScrollVertically(direction)) {
      list.scrollBy(0, direction * 500);
      idleFor(50);
    }
  }

  /** Every row of a list, laid out at once as on a screen tall enough for all of them. */
  protected static List<View> laidOutRows(RecyclerView list) {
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

  /** The number on the badge bound to a view, or 0 when none shows. */
  protected static int badgeNumber(View target) {
    ViewGroup frame = (ViewGroup) target.getParent();
    for (int i = 0; i < frame.getChildCount(); i++) {
      View v = frame.getChildAt(i);
      if (v instanceof q.rorbin.badgeview.QBadgeView) {
        return v.getVisibility() == View.VISIBLE
            ? Integer.parseInt(v.getContentDescription().toString()) : 0;
      }
    }
    return 0;
  }

  /** A finger dragging a refresh layout by dy pixels (down positive) and letting go. */
  protected static void dragVertically(View layout, int dy) {
    long t = SystemClock.uptimeMillis();
    int x = layout.getWidth() / 2;
    int y = layout.getHeight() / 2;
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 10; i++) {
      layout.dispatchTouchEvent(
          MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    idleFor(100);
  }

  // ---- popups and pickers ----

  /** How long a popup's show or hide animation runs. */
  protected static final long POPUP_ANIMATION_MILLIS = 600;

  /** The popup shown last, once its show animation has run. */
  protected static View popup() {
    idleFor(POPUP_ANIMATION_MILLIS);
    PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (window == null || !window.isShowing()) {
      fail("no popup is showing");
    }
    return window.getContentView();
  }

  /** Taps the cell of a grid that shows the text, then lets the screen run for 100 ms. */
  protected static void pick(View root, int gridId, String text) {
    pick(root, gridId, text, 100);
  }

  /** Taps the cell of a grid that shows the text, then lets the screen run for the given time. */
  protected static void pick(View root, int gridId, String text, long settleMillis) {
    AdapterView<?> grid = root.findViewById(gridId);
    Adapter adapter = grid.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      View cell = adapter.getView(i, null, grid);
      if (texts(cell).contains(text)) {
        grid.performItemClick(cell, i, adapter.getItemId(i));
        idleFor(settleMillis);
        return;
      }
    }
    throw new AssertionError("the grid shows no " + text);
  }

  /** The texts of every cell of a grid. */
  protected static List<String> gridTexts(View root, int gridId) {
    AdapterView<?> grid = root.findViewById(gridId);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      out.addAll(texts(grid.getAdapter().getView(i, null, grid)));
    }
    return out;
  }

  /** The city popup opened from the given field: province, city and area picked in turn. */
  protected static void chooseCity(Activity activity, int fieldId, String province, String city,
      String area) {
    click(activity, fieldId);
    View popup = popup();
    pick(popup, R.id.gv_datas, province, POPUP_ANIMATION_MILLIS);
    pick(popup, R.id.gv_datas, city, POPUP_ANIMATION_MILLIS);
    pick(popup, R.id.gv_datas, area, POPUP_ANIMATION_MILLIS);
  }

  /** The goods popup of a form (tv_pub_goods), then the grid cell that shows the goods. */
  protected static void chooseGoods(Activity form, String goods) {
    chooseGoods(form, R.id.tv_pub_goods, goods);
  }

  /** The goods popup opened from the given view, then the grid cell that shows the goods. */
  protected static void chooseGoods(Activity form, int openerId, String goods) {
    click(form, openerId);
    pick(popup(), R.id.gv_datas, goods, POPUP_ANIMATION_MILLIS);
  }

  /** The car popup of a form: the car type, the car length, then 确定. */
  protected static void chooseCar(Activity form, String type, String length) {
    click(form, R.id.tv_pub_model);
    View popup = popup();
    pick(popup, R.id.gv_datas, type, POPUP_ANIMATION_MILLIS);
    pick(popup, R.id.gv_datas_momey, length, POPUP_ANIMATION_MILLIS);
    click(popup, R.id.btn_select_data_ok);
    idleFor(POPUP_ANIMATION_MILLIS);
  }

  /** The loading date picker of a form: day 0 is today; slot 0 全天, 1 上午, 2 下午, 3 晚上. */
  protected static void chooseDate(Activity form, int day, int slot) {
    chooseDate(form, R.id.tv_goodssource_date, day, slot);
  }

  protected static void chooseDate(Activity form, int openerId, int day, int slot) {
    click(form, openerId);
    turnPickerWheels(day, slot);
  }

  /** Turns the visible wheels of the picker dialog shown last and taps 确定. */
  protected static void turnPickerWheels(int... values) {
    Dialog dialog = latestDialog();
    List<View> all = new ArrayList<>();
    collectViews(dialog.getWindow().getDecorView(), all);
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

  /** Adds every view of the tree to out, the root first. */
  protected static void collectViews(View view, List<View> out) {
    out.add(view);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectViews(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  // ---- the map ----

  /** The map SDK's own object behind an AMap. */
  protected static Field mapDelegateField() {
    for (Field f : AMap.class.getDeclaredFields()) {
      if (f.getType() == IAMap.class) {
        f.setAccessible(true);
        return f;
      }
    }
    throw new AssertionError("AMap has no IAMap");
  }

  /** A tap on the map's centre. */
  protected static void tapMap(AMap map) {
    tapMap(map, map.getCameraPosition().target);
  }

  /**
   * A tap on an AMap map. The map SDK draws nothing under Robolectric and so finds no tap in touch
   * events; the click listener the screen gave the map is told of the tap instead, as the SDK
   * would tell it.
   */
  protected static void tapMap(AMap map, LatLng at) {
    try {
      Object delegate = mapDelegateField().get(map);
      for (Class<?> c = delegate.getClass(); c != null; c = c.getSuperclass()) {
        for (Field f : c.getDeclaredFields()) {
          if (f.getType() == AMap.OnMapClickListener.class) {
            f.setAccessible(true);
            AMap.OnMapClickListener listener = (AMap.OnMapClickListener) f.get(delegate);
            if (listener == null) {
              throw new AssertionError("the map has no click listener");
            }
            listener.onMapClick(at);
            idleFor(100);
            return;
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new AssertionError(e);
    }
    throw new AssertionError("no click listener field in the map SDK");
  }

  // ---- set-up through the app's own network layer ----

  /** The session token the app stored at its login ("" when logged out). */
  protected static String storedToken() {
    return SharedPreferencesUtil.getSP(context(), "token");
  }

  /** Runs a call of the app's Api and returns its data; the server must answer it with 200. */
  protected static <T> T requireSuccess(Observable<HttpResult<T>> call) {
    HttpResult<T> result = call.toBlocking().first();
    assertEquals(result.getMsg(), 200, result.getCode());
    return result.getData();
  }

  /**
   * Publishes a goods source as the publish form sends it (江苏省/南京市/玄武区 to 上海市/上海市/浦东新区,
   * 高栏 9.6米, tomorrow 12:00-18:00, 3500, 一装两卸, the goods 12.5吨 30方 8件, 小心轻放); returns it as
   * the server lists it first among the publishing ones.
   */
  protected static GoodsSourcePubIngReponse publishGoodsSource(String token, String goods) {
    GoodsSourcePubRequest request = new GoodsSourcePubRequest(11, "江苏省/南京市/玄武区",
        "上海市/上海市/浦东新区", "高栏", "9.6米", LocalDate.now().plusDays(1).toString(), "12:00",
        "18:00", "3500", "", "", "一装两卸",
        Collections.singletonList(new GoodItem(goods, "12.5", "30", "8")), "", "", "", "小心轻放", "",
        "", "", "", "", "", "", "320102", "310115", "0.0", "0.0", "0.0", "0.0", "");
    requireSuccess(Api.getDefault().getOrderPub(token, request));
    return requireSuccess(Api.getDefault().getGoodsSourceList(token, 1, 10, 1)).getData().get(0);
  }

  /** A new account of 新注册物流, registered with the SMS code the server issued; password 123456. */
  protected static void register(String mobile) {
    requireSuccess(Api.getDefault().getRegisterSMS(new RegisterSMSRequest(mobile)));
    requireSuccess(Api.getDefault().getRegister(new RegisterRequest(mobile, server.lastCode(mobile), "123456",
        "123456", "", "新注册物流")));
  }

  /** A driver quotes and the shipper accepts the quote; returns the task id of the new order. */
  protected static String acceptQuote(String token, GoodsSourcePubIngReponse goodsSource,
      String driverId, String price) {
    server.driverQuote(goodsSource.getSupplyGoodsId(), driverId, price);
    GoodsSourcePubRequest request = new GoodsSourcePubRequest(11, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, driverId, null, null, goodsSource.getId(),
        null, null, null, null, null, null, null, null, null, null, null, null);
    requireSuccess(Api.getDefault().getOfferOrderPub(token, request));
    for (GoodsSourcePubIngReponse row
        : requireSuccess(Api.getDefault().getGoodsSourceList(token, 1, 10, 3)).getData()) {
      if (row.getId().equals(goodsSource.getId())) {
        return row.getTaskId();
      }
    }
    throw new AssertionError("the goods source did not go to 待承运");
  }
}
