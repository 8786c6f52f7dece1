/*
 * UI helpers that open the phone dialer for a number and flip an arrow icon with a rotation
 * animation.
 */
package com.melsavex.tms.shipper.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

public class Util {

    public static void Call(Context context, String cellPhone) {
        // A null or empty number shows a toast and returns without starting any activity.
        if (TextUtils.isEmpty(cellPhone)) {
            Toast.makeText(context, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + cellPhone);
        intent.setData(data);
        intent.setAction("android.intent.action.DIAL");
        context.startActivity(intent);
    }

    public static void rotateArrow(ImageView imageView, boolean expanded) {
        // The pivot is the view's centre taken from its current size, so a view that has not been
        // laid out yet pivots at its top-left corner.
        float pivotX = imageView.getWidth() / 2f;
        float pivotY = imageView.getHeight() / 2f;
        // Expanded turns from 180 to 360 degrees and collapsed from 0 to 180; fillAfter keeps the
        // final angle after the 100 ms animation.
        if (expanded) {
            //从180度顺时针旋转到360度
            RotateAnimation animation = new RotateAnimation(180, 360, pivotX, pivotY);
            animation.setDuration(100);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
        } else {
            RotateAnimation animation = new RotateAnimation(0, 180, pivotX, pivotY);
            animation.setDuration(100);
            animation.setFillAfter(true);
            imageView.startAnimation(animation);
        }
    }


}
