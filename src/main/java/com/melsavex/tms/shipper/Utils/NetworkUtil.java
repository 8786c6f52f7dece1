/*
 * Reports whether the device has a usable active network connection.
 */
package com.melsavex.tms.shipper.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Returns false when the service is unavailable, when no network is active, or when the
        // active network is not available; returns true otherwise.
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo netWorkInfo = connectivity.getActiveNetworkInfo();
            if (netWorkInfo != null) {
                if (netWorkInfo.isAvailable()){
                    return true;
                }
            }
        }
        return false;
    }
}
