package com.melsavex.pictureutil;

import android.graphics.Bitmap;

/**
 * Receives a taken or picked photo: the decoded image and the path of its file on disk.
 */
public interface TakePhotoSuccess {

  void takePhotoSuccess(Bitmap bitmap, String path);
}
