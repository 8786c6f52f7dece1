// Stand-in for the Banner library (com.youth.banner.loader): puts one banner image (whatever the app
// passed to Banner.setImages) into the ImageView of its page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

  public abstract void displayImage(Context context, Object path, ImageView imageView);
}
