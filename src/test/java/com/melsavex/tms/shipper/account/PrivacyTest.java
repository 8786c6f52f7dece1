/*
 * Drives the splash screen's privacy-consent dialog under Robolectric through three paths:
 * agreeing, refusing, and following the terms link inside the tips text. Each test launches
 * StartActivity and takes the newest dialog. It clicks a button or span, then checks two things:
 * what SPUtil stored in shared preferences, and which activity the splash started next, if any.
 * Consent is remembered, so launching again after agreeing shows no dialog.
 */
package com.melsavex.tms.shipper.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.melsavex.tms.shipper.AppTestBase;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Start.View.StartActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.userpolicy.AppUtil;
import com.melsavex.tms.shipper.userpolicy.SPUtil;
import com.melsavex.tms.shipper.userpolicy.TermsActivity;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The privacy consent at the app's start. */
public class PrivacyTest extends AppTestBase {

  @Test
  public void agreeingStoresConsentAndTheSplashOpensTheMainScreen() {
    StartActivity start = launch(StartActivity.class);
    Dialog dialog = latestDialog();
    assertTrue(dialog.isShowing());
    TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
    assertTrue(tips.getText().toString().contains("隐私政策"));
    // The splash waits for the answer however long it takes.
    idleFor(1500);
    assertNull(shadowOf(start).getNextStartedActivity());
    assertTrue(dialog.isShowing());

    dialog.findViewById(R.id.btn_enter).performClick();
    assertFalse(dialog.isShowing());
    // Each SPUtil.get default is the opposite of the expected value (false here, true in the
    // refusal test), so a key that was never written fails the assert instead of passing on its
    // default.
    assertEquals(true, SPUtil.get(start, "sp_privacy", false));
    // The default 0L makes the stored version code read back as a long, and it must equal what
    // AppUtil reports for the running app.
    assertEquals(AppUtil.getAppVersionCode(start), SPUtil.get(start, "sp_version_code", 0L));

    // Even after consent, the jump to IndexActivity needs a further idle before it shows up as the
    // next started activity.
    idleFor(1000);
    Intent next = shadowOf(start).getNextStartedActivity();
    assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(start.isFinishing());

    // Clearing the shadow's record of shown dialogs means a null from latestDialog below proves
    // the second launch showed none, rather than finding the first one again.
    ShadowDialog.reset();
    launch(StartActivity.class);
    assertEquals(null, latestDialog());
  }

  @Test
  public void refusingStoresItAndClosesTheScreen() {
    StartActivity start = launch(StartActivity.class);
    latestDialog().findViewById(R.id.btn_exit).performClick();
    assertEquals(false, SPUtil.get(start, "sp_privacy", true));
    // Refusing finishes the splash at once, and the idle afterwards confirms no delayed start
    // follows.
    assertTrue(start.isFinishing());
    idleFor(1000);
    assertNull(shadowOf(start).getNextStartedActivity());
  }

  @Test
  public void theTermsLinkOpensTheTerms() {
    StartActivity start = launch(StartActivity.class);
    TextView tips = latestDialog().findViewById(R.id.tv_privacy_tips);
    Spanned text = (Spanned) tips.getText();
    // Locates the first keyword from R.string.privacy_tips_key1 in the tips text, so getSpans over
    // that single character returns the clickable span covering it.
    int at = text.toString().indexOf(start.getString(R.string.privacy_tips_key1));
    ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
    // The span's onClick is called directly with the tips view, skipping touch dispatch.
    spans[0].onClick(tips);
    assertEquals(TermsActivity.class.getName(),
        shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    assertNotEquals(-1, at);
  }
}
