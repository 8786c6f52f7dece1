package com.melsavex.tms.shipper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
    IndexActivity.count = 0;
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
    ViewPager pager = login.findViewById(R.id.viewPager);
    click(login, R.id.tv_userlogin_p);
    View page = pagerPage(pager, R.id.tv_userlogin_v);
    type(page, R.id.et_account, phone);
    type(page, R.id.et_login_password, password);
    click(page, R.id.ll_agreement);
    click(page, R.id.btn_pwd_login);
    waitUntil("login (last toast: " + toast() + ")",
        () -> !SharedPreferencesUtil.getSP(login, "token").isEmpty());
    return login;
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
}
