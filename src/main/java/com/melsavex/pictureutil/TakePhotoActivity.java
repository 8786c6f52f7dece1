package com.melsavex.pictureutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen without a view of its own that Cameralmpl opens. It starts the camera or the gallery for
 * a result, turns the result into a file in the cache dir, decodes it and hands bitmap and path
 * to Cameralmpl, then closes. Cancelling just closes it.
 * The camera writes through a FileProvider with the authority "<package>.fileprovider" that
 * must cover the cache dir.
 */
public class TakePhotoActivity extends Activity {

  static final String EXTRA_TYPE = "type";
  private static final String KEY_PATH = "path";
  private static final int REQUEST_CAMERA = 1;
  private static final int REQUEST_ALBUM = 2;

  /**
   * The file the camera writes to.
   */
  private String photoPath;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      // Recreated while the camera or gallery was open: the request is already running.
      photoPath = savedInstanceState.getString(KEY_PATH);
      return;
    }
    if (getIntent().getIntExtra(EXTRA_TYPE, Cameralmpl.TYPE_CAMERA) == Cameralmpl.TYPE_CAMERA) {
      File file = newPhotoFile();
      photoPath = file.getAbsolutePath();
      Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivityForResult(intent, REQUEST_CAMERA);
    } else {
      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(intent, REQUEST_ALBUM);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(KEY_PATH, photoPath);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      String path = null;
      if (requestCode == REQUEST_CAMERA) {
        path = photoPath;
      } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
        path = copyToFile(data.getData());
      }
      if (path != null) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Cameralmpl.onPhoto(bitmap, path);
      }
    }
    finish();
  }

  private File newPhotoFile() {
    return new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
  }

  /**
   * Copies the picked image into a new cache file; null when it cannot be read.
   */
  private String copyToFile(Uri uri) {
    File file = newPhotoFile();
    try (InputStream in = getContentResolver().openInputStream(uri);
         OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
      return file.getAbsolutePath();
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
