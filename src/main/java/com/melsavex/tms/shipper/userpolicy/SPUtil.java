package com.melsavex.tms.shipper.userpolicy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values of the privacy consent in their own preferences file. The type of the value (or of the
 * default, when reading) chooses how it is stored: Boolean, Long, Integer, otherwise text.
 */
public class SPUtil {

  private static final String FILE_NAME = "user_policy";

  public static void put(Context context, String key, Object value) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
    if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else {
      editor.putString(key, String.valueOf(value));
    }
    editor.commit();
  }

  /**
   * The stored value, or defaultValue when the key is missing. The result has the default's
   * type, e.g. get(ctx, "sp_version_code", 0L) gives a Long.
   */
  public static Object get(Context context, String key, Object defaultValue) {
    SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    if (defaultValue instanceof Boolean) {
      return sp.getBoolean(key, (Boolean) defaultValue);
    } else if (defaultValue instanceof Long) {
      return sp.getLong(key, (Long) defaultValue);
    } else if (defaultValue instanceof Integer) {
      return sp.getInt(key, (Integer) defaultValue);
    }
    return sp.getString(key, (String) defaultValue);
  }
}
