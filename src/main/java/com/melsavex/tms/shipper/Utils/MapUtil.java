/*
 * Converts between map coordinate types and formats durations and distances as short strings with
 * Chinese unit words.
 */
package com.melsavex.tms.shipper.Utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

public class MapUtil {

    //把LatLonPoint对象转化为LatLng对象
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }


    /**
     * 秒转时、分、秒
     */
    public static String getFriendlyTime(int second) {
        // The hours branch needs strictly more than one hour. For example, 3725 s gives 1 hour 2
        // minutes and drops the leftover seconds, while exactly 3600 goes to the minutes branch as
        // 60 minutes.
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";

        } else if (second >= 60) {
            int miniate = second / 60;
            return miniate + "分钟";
        } else {
            return second + "秒";
        }
    }

    /**
     * 米转公里
     */
    public static String getFriendlyLength(int lenMeter) {
        // Above 10000 m the kilometres are truncated to a whole number (12345 gives 12). From 1001
        // to 10000 m one decimal is kept (2345 gives 2.3).
        if (lenMeter > 10000) {// 10 km
            int dis = lenMeter / 1000;
            return dis + "公里";
        }

        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + "公里";
        }

        // From 101 to 1000 m the value rounds down to a multiple of 50 (237 gives 200). Below that
        // it rounds down to a multiple of 10, with a floor of 10, so 0 gives 10.
        if (lenMeter > 100) {
            int dis = (lenMeter / 50);
            return dis * 50 + "米";
        }

        int dis = lenMeter / 10;
        if (dis == 0) {
            dis = 1;
        }
        return dis * 10 + "米";
    }

}
