package com.melsavex.tms.shipper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part and no more: starts the launcher activity the manifest names, with the app's
 * server setting (the "ip" preference) pointed at the backend stand-in on this machine, lets the
 * splash run and prints what the screen shows. Run it with the README's start command; the
 * server address comes from -Dserver (default http://127.0.0.1:8083/consigner/).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void run() throws InterruptedException {
    android.content.Context context = RuntimeEnvironment.getApplication();
    SharedPreferencesUtil.savaSP(context, "ip",
        System.getProperty("server", "http://127.0.0.1:8083/consigner/"));
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
    main.setClassName(context, launcher.activityInfo.name);
    Activity start = Robolectric.buildActivity(launcherClass(launcher.activityInfo.name), main).setup().get();
    show(start);
    Dialog privacy = ShadowDialog.getLatestDialog();
    if (privacy != null && privacy.isShowing()) {
      privacy.findViewById(R.id.btn_enter).performClick();
      System.out.println("-- tapped 同意");
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    Intent next = shadowOf(start).getNextStartedActivity();
    if (next != null) {
      Activity index = Robolectric.buildActivity(launcherClass(next.getComponent().getClassName()),
          next).setup().get();
      // Lets the main screen's first server calls come back.
      for (int i = 0; i < 30; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
      }
      show(index);
    }
  }

  private static Class<? extends Activity> launcherClass(String name) {
    try {
      return Class.forName(name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void show(Activity activity) {
    System.out.println("== " + activity.getClass().getSimpleName());
    for (String text : AppTestBase.texts(activity.getWindow().getDecorView())) {
      System.out.println("   " + text);
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("== dialog");
      for (String text : AppTestBase.texts(dialog.getWindow().getDecorView())) {
        System.out.println("   " + text);
      }
    }
  }
}
