/*
 * Drives the real-name profile screen the way a user does and checks the results against the
 * server. One test starts with an account that has no ID on file. It fills the form, attaches
 * photos through both the camera and the gallery routes, submits, and reopens the screen to find
 * the stored data in view mode. The other tests first log in, then call the server's upload and
 * profile-update calls directly, and only then start the app, so the screen opens on stored data.
 * Uploads and server replies arrive asynchronously, so every step that depends on them is followed
 * by a waitUntil poll before the next tap.
 */
package com.melsavex.tms.shipper.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsavex.pictureutil.TakePhotoActivity;
import com.melsavex.tms.shipper.Api;
import com.melsavex.tms.shipper.MVP.LookBigPic.View.LookBigPicActivity;
import com.melsavex.tms.shipper.MVP.Main.View.IndexActivity;
import com.melsavex.tms.shipper.MVP.PersonalData.Model.CommitInfoRequest;
import com.melsavex.tms.shipper.MVP.PersonalData.View.PersonalDataActivity;
import com.melsavex.tms.shipper.R;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The real-name profile with its photos, a stored photo full screen. */
public class PersonalDataTest extends ProfileTestBase {

  /** A 1x1 PNG, as a camera or the gallery would hand over a picture. */
  private static final byte[] PNG = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

  @Test
  public void fillingInTheProfileUploadsThePhotosAndSavesIt() {
    // This account has no ID on file, which is why the screen below opens straight into edit mode.
    IndexActivity index = startAppLoggedIn("13900000002", "123456");
    View mine = mineTab(index);
    PersonalDataActivity data = openProfile(index, mine);
    // No ID on file: the screen opens in edit mode and offers no 编辑.
    assertEquals(View.GONE, data.findViewById(R.id.tv_right_txt).getVisibility());
    // In edit mode the submit button is shown. In view mode it is hidden, as the second visit
    // checks.
    assertEquals(View.VISIBLE, data.findViewById(R.id.btn_authentication).getVisibility());
    // The phone field is filled from the login account, and openProfile waits on exactly this
    // field.
    assertEquals("13900000002", text(data, R.id.tv_true_number));
    assertEquals("示例物流有限公司", text(data, R.id.et_true_company));

    type(data, R.id.et_true_name, "陈静");
    type(data, R.id.et_true_identity, "11010119900307123X");
    // Only the front tile goes through the camera, so both the 拍照 and 从相册选择 paths are covered. The
    // popup title is checked as well.
    takePhoto(data, R.id.ll_identity_just, "上传身份证正面照片");
    // A tile's label turns to 点击修改 once its upload has gone through. The test waits for each
    // upload before tapping the next tile.
    waitUntil("the front upload", () -> "点击修改".equals(text(data, R.id.tv1)));
    pickPhoto(data, R.id.ll_identity_back);
    waitUntil("the back upload", () -> "点击修改".equals(text(data, R.id.tv2)));
    pickPhoto(data, R.id.ll_company_pic);
    waitUntil("the card upload", () -> "点击修改".equals(text(data, R.id.tv3)));
    // The picked picture is also shown in the tile itself, not only uploaded.
    assertNotNull(((ImageView) data.findViewById(R.id.iv_identity_just)).getDrawable());

    // nextToast compares toast counts, so a success toast left over from an earlier action cannot
    // satisfy this check.
    assertEquals("修改成功", nextToast(() -> click(data, R.id.btn_authentication)));
    assertTrue(data.isFinishing());
    // A successful save stores userInfoStatus as "1" in SharedPreferences.
    assertEquals("1", SharedPreferencesUtil.getSP(data, "userInfoStatus"));
    // The Mine tab view fetched before opening the profile already shows the new name once the
    // screen has closed.
    assertEquals("陈静", text(mine, R.id.tv_driver_name));

    // What the server stored comes back on the next visit, now in view mode.
    PersonalDataActivity again = openProfile(index, mine);
    assertEquals("陈静", text(again, R.id.et_true_name));
    assertEquals("11010119900307123X", text(again, R.id.et_true_identity));
    assertEquals("编辑", text(again, R.id.tv_right_txt));
    assertEquals(View.GONE, again.findViewById(R.id.btn_authentication).getVisibility());
    // Tiles that hold a photo hide their prompt label in view mode. The shop-front tile got no
    // photo, so tv4 still shows its prompt.
    assertEquals(View.GONE, again.findViewById(R.id.tv1).getVisibility());
    assertEquals(View.GONE, again.findViewById(R.id.tv3).getVisibility());
    assertEquals("上传公司门头照", text(again, R.id.tv4));
    ImageView front = again.findViewById(R.id.iv_identity_just);
    // Picasso hands its results over with a delay, so the clock is moved on while waiting.
    waitUntil("the stored front photo", () -> {
      idleFor(50);
      // A drawable alone is not enough, because the tile starts with the person_pic placeholder.
      // The wait only ends once a different image has replaced it.
      return front.getDrawable() != null
          && shadowOf(front.getDrawable()).getCreatedFromResId() != R.drawable.person_pic;
    });
  }

  @Test
  public void aStoredPhotoOpensFullScreenAndATapClosesIt() throws IOException {
    // Logging in comes first because upload and storeProfile both send storedToken().
    loginAs("13900000001", "123456");
    String front = upload();
    String back = upload();
    String card = upload();
    // The three uploaded paths are stored in the order front, back, card. The viewer list below is
    // checked against this order.
    storeProfile(front, back, card);
    // The app starts after the profile is stored, so the screen reads the stored data when it
    // opens.
    IndexActivity index = startApp();
    PersonalDataActivity data = openProfile(index, mineTab(index));
    assertEquals("编辑", text(data, R.id.tv_right_txt));

    // In view mode the shop-front tile has no stored photo, so tapping it only shows a toast.
    assertEquals("请上传照片", nextToast(() -> click(data, R.id.ll_photo_pic)));
    // In view mode, tapping a filled tile opens the full-screen viewer instead of the photo popup.
    click(data, R.id.ll_identity_back);
    Intent opened = started(data, LookBigPicActivity.class);
    ArrayList<String> list = opened.getStringArrayListExtra("list");
    // The list always holds all three stored photos in the same order, whichever tile was tapped.
    assertEquals(front, list.get(0));
    assertEquals(back, list.get(1));
    assertEquals(card, list.get(2));
    assertEquals(2, opened.getIntExtra("type", 0));

    LookBigPicActivity big = (LookBigPicActivity) follow(data);
    ViewPager pager = big.findViewById(R.id.pager);
    assertEquals(3, pager.getAdapter().getCount());
    // The back tile was tapped, and back sits at index 1 of the list, so the pager opens on that
    // page.
    assertEquals(1, pager.getCurrentItem());
    waitUntil("the photos from the server", () -> {
      idleFor(50);
      for (int i = 0; i < pager.getChildCount(); i++) {
        if (((ImageView) pager.getChildAt(i)).getDrawable() == null) {
          return false;
        }
      }
      // This holds only when three pages exist and every one of them shows an image.
      return pager.getChildCount() == 3;
    });
    // A tap on the page shown closes the viewer.
    pager.getChildAt(1).performClick();
    assertTrue(big.isFinishing());
  }

  @Test
  public void anUnchangedProfileIsNotSentAndCancelRestoresTheStoredData() throws IOException {
    loginAs("13900000001", "123456");
    // The three upload() arguments are evaluated left to right, which gives them the front, back
    // and card slots.
    storeProfile(upload(), upload(), upload());
    IndexActivity index = startApp();
    PersonalDataActivity data = openProfile(index, mineTab(index));

    // Tapping 编辑 switches to edit mode. The same button then reads 取消.
    click(data, R.id.tv_right_txt);
    assertEquals("取消", text(data, R.id.tv_right_txt));
    assertEquals("点击修改", text(data, R.id.tv1));
    // The company field is locked for this member type.
    assertFalse(data.findViewById(R.id.et_true_company).isFocusable());
    // The screen compares the form with the stored data and refuses to send an unchanged form.
    assertEquals("您未做任何修改", nextToast(() -> click(data, R.id.btn_authentication)));

    type(data, R.id.et_true_name, "王建");
    // Tapping 取消 drops the typed name and restores the stored values in view mode.
    click(data, R.id.tv_right_txt);
    assertEquals("编辑", text(data, R.id.tv_right_txt));
    assertEquals("王建国", text(data, R.id.et_true_name));
    assertEquals(View.GONE, data.findViewById(R.id.btn_authentication).getVisibility());
  }

  @Test
  public void theProfileChecksItsInputInOrder() {
    // This organisation account has no profile, so every field starts empty and each check can be
    // reached one at a time.
    loginToOrganisation("YS0001", "ysdd02", "123456");
    IndexActivity index = startApp();
    PersonalDataActivity data = openProfile(index, mineTab(index));

    assertEquals("姓名不能为空", nextToast(() -> click(data, R.id.btn_authentication)));
    // "Tom" passes the empty-name check but fails the later name-format check, which runs only
    // after all the presence checks.
    type(data, R.id.et_true_name, "Tom");
    assertEquals("身份证号码不能为空", nextToast(() -> click(data, R.id.btn_authentication)));

    // The ID field takes digits only, and an x in the 18th place as X.
    EditText id = data.findViewById(R.id.et_true_identity);
    // The text is appended through the Editable, so the field's input filtering applies. The
    // letters "AB" are dropped.
    id.getText().append("1101011990");
    id.getText().append("AB");
    assertEquals("1101011990", id.getText().toString());
    // Ten digits are not empty, so the ID passes this stage. Its format is checked only at the
    // end.
    assertEquals("身份证正面照不能为空", nextToast(() -> click(data, R.id.btn_authentication)));
    pickPhoto(data, R.id.ll_identity_just);
    waitUntil("the front upload", () -> "点击修改".equals(text(data, R.id.tv1)));
    assertEquals("身份证反面照不能为空", nextToast(() -> click(data, R.id.btn_authentication)));
    pickPhoto(data, R.id.ll_identity_back);
    waitUntil("the back upload", () -> "点击修改".equals(text(data, R.id.tv2)));
    // Either a business card or a shop-front photo satisfies this check. The test supplies the
    // shop-front.
    assertEquals("公司名片或者门头照二选一", nextToast(() -> click(data, R.id.btn_authentication)));
    pickPhoto(data, R.id.ll_photo_pic);
    waitUntil("the shop-front upload", () -> "点击修改".equals(text(data, R.id.tv4)));
    assertEquals("请输入您的真实姓名", nextToast(() -> click(data, R.id.btn_authentication)));
    type(data, R.id.et_true_name, "刘芳");
    // With a valid name, the 10-digit ID is now the first rule that fails.
    assertEquals("请输入正确的身份证号", nextToast(() -> click(data, R.id.btn_authentication)));
    id.getText().append("0307123");
    id.getText().append("x");
    // The 10 earlier digits plus 7 more make 17. The lowercase x in 18th place is stored as X.
    assertEquals("11010119900307123X", id.getText().toString());
    // No submission succeeded, so the screen stays open.
    assertFalse(data.isFinishing());
  }

  // ---- helpers ----

  /** Opens 个人资料 from the Mine tab and waits for the server's data. */
  private static PersonalDataActivity openProfile(IndexActivity index, View mine) {
    click(mine, R.id.ll_mine_info);
    PersonalDataActivity data = (PersonalDataActivity) follow(index);
    // The phone field fills only once the server's profile reply has arrived.
    waitUntil("the profile", () -> !text(data, R.id.tv_true_number).isEmpty());
    return data;
  }

  /** Taps a photo tile, takes 拍照 in the popup and answers the camera with a picture. */
  private static void takePhoto(PersonalDataActivity data, int tile, String title) {
    click(data, tile);
    View popup = latestPopup().getContentView();
    assertEquals(title, ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
    // tx_1 is the popup's camera entry. It opens TakePhotoActivity, which in turn asks the camera
    // for a picture.
    click(popup, R.id.tx_1);
    Activity take = follow(data);
    assertEquals(TakePhotoActivity.class, take.getClass());
    Intent camera = shadowOf(take).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The camera is expected to write its picture to the EXTRA_OUTPUT Uri. The test writes the PNG
    // under take's cache directory with that Uri's last path segment as the file name.
    write(new File(take.getCacheDir(), out.getLastPathSegment()));
    // The result carries no data intent, because a camera that writes to EXTRA_OUTPUT returns the
    // picture through that file.
    shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
    assertTrue(take.isFinishing());
  }

  /** Taps a photo tile, takes 从相册选择 and answers the gallery with a picture. */
  private static void pickPhoto(PersonalDataActivity data, int tile) {
    click(data, tile);
    click(latestPopup().getContentView(), R.id.tx_2);
    Activity take = follow(data);
    Intent gallery = shadowOf(take).getNextStartedActivity();
    assertEquals(Intent.ACTION_PICK, gallery.getAction());
    // System.nanoTime() gives each picked file its own name when a test picks several photos.
    File picked = new File(take.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
    write(picked);
    // The gallery answers with the file's Uri as the result data, the way a picker returns its
    // choice.
    shadowOf(take).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    assertTrue(take.isFinishing());
  }

  /**
   * Any IOException is turned into an AssertionError, so the callers need no throws clause and a
   * failed write fails the test.
   */
  private static void write(File file) {
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(PNG);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  /** Arranges a stored photo for the logged-in account through the server's upload call. */
  private static String upload() throws IOException {
    File file = File.createTempFile("photo", ".png", context().getCacheDir());
    write(file);
    Map<String, RequestBody> params = new HashMap<>();
    // The map key holds the form field name followed by a filename attribute. The part therefore
    // goes out as a file upload under drivingLicenseUrl.
    params.put("drivingLicenseUrl\";filename=\"" + file.getName(),
        RequestBody.create(MediaType.parse("image/*"), file));
    // The call blocks for the first reply. The stored path is read from drivingLicenseUrl
    // whichever tile the photo is meant for.
    return Api.getDefault().loadPic(storedToken(), params).toBlocking().first().getData()
        .getDrivingLicenseUrl();
  }

  /** Arranges ysadmin's stored profile with the ID photos and the business card. */
  private static void storeProfile(String front, String back, String card) {
    // This blocks until the server answers, so the profile exists before the app opens the screen.
    Api.getDefault().updateMineInfo(storedToken(), new CommitInfoRequest("王建国", "示例物流有限公司", front,
        back, card, null, "310101198001011234")).toBlocking().first();
  }
}
