/*
 * Reads, writes and removes string and int values in one private preferences file. Each call gets
 * the file from the given context and stores it in the static sp field.
 */
package com.melsavex.tms.shipper.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static SharedPreferences sp;

    public static void savaSP(Context context, String event, String str) {
        sp = context.getSharedPreferences("yf_tms_shipper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(event, str);
        // commit writes synchronously, so the value is saved by the time the method returns, and
        // the calling thread blocks until then.
        editor.commit();
    }

    public static String getSP(Context context, String event) {
        sp = context.getSharedPreferences("yf_tms_shipper", Context.MODE_PRIVATE);
        // A key that was never saved reads as an empty string; getSP_int returns 0 in the same
        // case.
        String str = sp.getString(event, "");
        return str;
    }

    public static void savaSP_int(Context context, String event, int str) {
        sp = context.getSharedPreferences("yf_tms_shipper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(event, str);
        editor.commit();
    }

    public static int getSP_int(Context context, String event) {
        sp = context.getSharedPreferences("yf_tms_shipper", Context.MODE_PRIVATE);
        int str = sp.getInt(event, 0);
        return str;
    }

    public static void removeField(Context context, String event) {
        sp = context.getSharedPreferences("yf_tms_shipper", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(event);
        editor.commit();
    }

}
