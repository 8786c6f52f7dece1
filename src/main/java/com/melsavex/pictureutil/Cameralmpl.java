package com.melsavex.pictureutil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Opens the camera or the image gallery. The request runs in TakePhotoActivity, which receives
 * the result and passes the photo to the registered TakePhotoSuccess, so the calling screen needs
 * no onActivityResult code and may pass any Context (also the application context).
 */
public class Cameralmpl {

  static final int TYPE_CAMERA = 1;
  static final int TYPE_ALBUM = 2;

  private static TakePhotoSuccess takePhotoSuccess;

  /**
   * Registers the callback that receives the next photo.
   */
  public static void setCameralmpl(TakePhotoSuccess success) {
    takePhotoSuccess = success;
  }

  /**
   * Takes a picture with the camera app; the photo is written to a file in the app's cache dir.
   */
  public static void openCamera(Context context, TakePhotoSuccess success) {
    takePhotoSuccess = success;
    start(context, TYPE_CAMERA);
  }

  /**
   * Picks an image from the gallery; it is copied to a file in the app's cache dir.
   */
  public static void openAlbum(Context context, TakePhotoSuccess success) {
    takePhotoSuccess = success;
    start(context, TYPE_ALBUM);
  }

  private static void start(Context context, int type) {
    Intent intent = new Intent(context, TakePhotoActivity.class);
    intent.putExtra(TakePhotoActivity.EXTRA_TYPE, type);
    // Needed when context is not an Activity; the screen still opens in the app's task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Called by TakePhotoActivity with the decoded photo and its file path.
   */
  static void onPhoto(Bitmap bitmap, String path) {
    if (takePhotoSuccess != null) {
      takePhotoSuccess.takePhotoSuccess(bitmap, path);
    }
  }
}
