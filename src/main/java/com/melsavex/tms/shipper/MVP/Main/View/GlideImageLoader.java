/*
 * Sets each banner item as the ImageView's background, treating the path as a drawable resource
 * id; any non-Integer path throws ClassCastException.
 */
package com.melsavex.tms.shipper.MVP.Main.View;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setBackgroundResource((Integer) path);
    }

}
