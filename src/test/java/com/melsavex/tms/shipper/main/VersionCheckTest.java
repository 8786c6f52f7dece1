/*
 * Checks the update check that IndexActivity starts. The VersionUpdateService it starts is built
 * and run by hand, and the CustomVersionDialogActivity that service starts is set up so its texts
 * can be read. Each test sets the server's version record through server.setVersion, whose last
 * argument gives a forced ("2") or optional ("1") update. The forced dialog ignores back and stays
 * open after the download intent; the optional one offers cancel. Versions that are not newer
 * start no service.
 */
package com.melsavex.tms.shipper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.melsavex.tms.shipper.MVP.CustomVersionDialogActivity;
import com.melsavex.tms.shipper.Server.VersionUpdateService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The update check the main screen runs at each start. */
public class VersionCheckTest extends IndexTestBase {

  @Test
  public void aNewerVersionOnTheServerOpensAForcedUpdateDialog() {
    server.setVersion("1.2.0", "修复闪退", "http://downloads.example/shipper-1.2.0.apk", "2");
    startApp();
    CustomVersionDialogActivity dialog = updateDialog();
    assertEquals(Arrays.asList("检测到最新版本\nV1.2.0", "修复闪退",
        "http://downloads.example/shipper-1.2.0.apk", "立即更新"), texts(dialog.getWindow().getDecorView()));

    // Back must not finish the dialog of a forced update.
    dialog.onBackPressed();
    assertFalse(dialog.isFinishing());
    tapText(dialog.getWindow().getDecorView(), "立即更新");
    // The update button starts an ACTION_VIEW intent on the download address given to setVersion,
    // and the dialog still stays open.
    Intent download = shadowOf(dialog).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, download.getAction());
    assertEquals("http://downloads.example/shipper-1.2.0.apk", download.getDataString());
    assertFalse(dialog.isFinishing());
  }

  @Test
  public void anOptionalUpdateCanBeLeftAndNoNewerVersionAsksNothing() {
    server.setVersion("1.1.4", "优化体验", "http://downloads.example/shipper-1.1.4.apk", "1");
    startApp();
    CustomVersionDialogActivity dialog = updateDialog();
    // An optional update shows a cancel button, and tapping it finishes the dialog.
    assertTrue(texts(dialog.getWindow().getDecorView()).contains("取消"));
    tapText(dialog.getWindow().getDecorView(), "取消");
    assertTrue(dialog.isFinishing());

    // Versions compare part by part: 1.0.12 is older than 1.1.3, 2.0 newer.
    for (String version : new String[] {"1.1.3", "1.0.9", "1.0.12"}) {
      // Passing the version as the assertion message means a failure names the version that
      // wrongly started a check.
      server.setVersion(version, "", "", "1");
      startApp();
      idleFor(1000);
      assertNull(version, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
    // 2.0 has one part fewer than the others yet is newer, and its heading shows it after V.
    server.setVersion("2.0", "", "", "1");
    startApp();
    assertEquals("检测到最新版本\nV2.0", texts(updateDialog().getWindow().getDecorView()).get(0));
  }

  /**
   * The version service the check started, run as the system runs it, and the dialog it opens.
   */
  private static CustomVersionDialogActivity updateDialog() {
    // peek waits without consuming; the intent is taken afterwards. Robolectric only records
    // started services, so the service is built from that intent and its startCommand called with
    // flags 0 and start id 1. The activity it starts is then built from its own intent, with setup
    // bringing it to the resumed state.
    waitUntil("the version check service",
        () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
    Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(VersionUpdateService.class.getName(), start.getComponent().getClassName());
    Robolectric.buildService(VersionUpdateService.class, start).create().startCommand(0, 1);
    idleFor(100);
    Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CustomVersionDialogActivity.class.getName(), shown.getComponent().getClassName());
    return Robolectric.buildActivity(CustomVersionDialogActivity.class, shown).setup().get();
  }

  /** Taps the view that shows the label. */
  private static void tapText(View root, String label) {
    // Fails with the label when no view shows it; the short idle lets the click's posted work run.
    View view = find(root, label);
    assertTrue("nothing shows " + label, view != null);
    view.performClick();
    idleFor(10);
  }

  /**
   * Searches depth-first, children in order. Only a TextView whose whole text equals the label
   * matches, and the first one found wins.
   */
  private static View find(View view, String label) {
    if (view instanceof android.widget.TextView
        && label.equals(((android.widget.TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View hit = find(group.getChildAt(i), label);
        if (hit != null) {
          return hit;
        }
      }
    }
    return null;
  }
}
