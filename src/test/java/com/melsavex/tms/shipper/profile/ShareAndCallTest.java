/*
 * Checks the Mine tab's share popup and the customer-service call on the login screen, both
 * without logging in. The share popup dims the main window to 0.7 while it shows and restores 1
 * when it closes. Its two share buttons answer with a toast that no app is installed, its QR
 * button opens QRCodeActivity, and its close button only dismisses it. The second test taps the
 * logged-out name on the Mine tab to reach the code-login page. It then checks that the
 * customer-service dialog dials only after 确定.
 */
package com.melsavex.tms.shipper.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.melsavex.tms.shipper.MVP.Login.View.LoginNewActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.Main.View.QRCodeActivity;
import com.melsavex.tms.shipper.R;

import org.junit.Test;

/** Sharing the app from the Mine tab, the customer-service call on the login screen. */
public class ShareAndCallTest extends ProfileTestBase {

  @Test
  public void theShareSheetOffersWeChatMomentsAndTheQrCode() {
    // No login is needed: sharing and the login entry both work for a logged-out user.
    IndexActivity index = startApp();
    View mine = mineTab(index);

    PopupWindow sheet = openShareSheet(index, mine);
    assertEquals(0.7f, index.getWindow().getAttributes().alpha, 0.001f);
    assertEquals(View.VISIBLE, sheet.getContentView().findViewById(R.id.all_qr_code).getVisibility());
    // The share stand-in answers as a device without WeChat.
    assertEquals("分享异常:没有安装微信",
        nextToast(() -> click(sheet.getContentView(), R.id.iv_weixin)));
    // The share attempt closes the popup even though it failed, which also restores the window
    // alpha.
    assertFalse(sheet.isShowing());
    assertEquals(1f, index.getWindow().getAttributes().alpha, 0.001f);

    // Each tap on the share entry shows a fresh popup, and latestPopup returns the newest one.
    PopupWindow moments = openShareSheet(index, mine);
    assertEquals("分享异常:没有安装微信",
        nextToast(() -> click(moments.getContentView(), R.id.iv_weixin_pengyou)));

    PopupWindow qr = openShareSheet(index, mine);
    click(qr.getContentView(), R.id.iv_weixin_qr_code);
    assertFalse(qr.isShowing());
    // The QR button closes the popup before QRCodeActivity comes up.
    Activity code = follow(index);
    assertEquals(QRCodeActivity.class, code.getClass());
    click(code, R.id.iv_close);
    assertTrue(code.isFinishing());

    PopupWindow closed = openShareSheet(index, mine);
    click(closed.getContentView(), R.id.iv_close);
    assertFalse(closed.isShowing());
  }

  @Test
  public void theCodeLoginPageDialsCustomerServiceAfterConfirmation() {
    IndexActivity index = startApp();
    click(mineTab(index), R.id.tv_driver_name);
    // Tapping the logged-out name opens login with the same isfinish "40" as the gear icon.
    assertEquals("40", started(index, LoginNewActivity.class).getStringExtra("isfinish"));
    LoginNewActivity login = (LoginNewActivity) follow(index);
    assertEquals("验证码登录", text(login.getWindow().getDecorView(), R.id.tv_title));
    // pagerPage finds the pager page that contains tv_not_v, which is the code-login page.
    View page = pagerPage(login.findViewById(R.id.viewPager), R.id.tv_not_v);
    // The login screen opens on page 1, the code-login page.
    assertEquals(1, ((ViewPager) login.findViewById(R.id.viewPager)).getCurrentItem());

    click(page, R.id.tv_not_v);
    Dialog ask = latestDialog();
    assertTrue(texts(ask.getWindow().getDecorView()).contains("请联系客服 021-55550100"));
    ask.findViewById(R.id.alert_dialog_cancel).performClick();
    assertFalse(ask.isShowing());
    // Cancelling the dialog starts no activity.
    assertNull(shadowOf(login).peekNextStartedActivity());

    click(page, R.id.tv_not_v);
    confirm(latestDialog());
    Intent dial = shadowOf(login).getNextStartedActivity();
    // ACTION_DIAL only opens the dialer with the number filled in. It places no call by itself.
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals(Uri.parse("tel:021-55550100"), dial.getData());
  }

  private static PopupWindow openShareSheet(IndexActivity index, View mine) {
    click(mine, R.id.ll_mine_share);
    PopupWindow sheet = latestPopup();
    assertTrue(sheet.isShowing());
    return sheet;
  }
}
