package com.evtevia.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.evtevia.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens: window alpha, units, app version, dates, assets, soft
 * keyboard, input checks and the status bar.
 */
public class Utils {

  private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

  /**
   * Sets the alpha of the whole activity window: 0.7f dims it behind a popup, 1f restores it.
   */
  public static void backgroundAlpha(Activity activity, float bgAlpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = bgAlpha;
    activity.getWindow().setAttributes(lp);
  }

  /**
   * Turns "yyyy-MM-dd HH:mm:ss" into epoch seconds as text, e.g. "1700000000". Gives null when
   * the text cannot be read.
   */
  public static String dataOne(String time) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    try {
      Date date = format.parse(time);
      return String.valueOf(date.getTime() / 1000);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * dp to px for this screen's density, rounded.
   */
  public static int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * The installed versionCode, or 0 when the package info cannot be read.
   */
  public static int getAppVersionCode(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? 0 : info.versionCode;
  }

  /**
   * The installed versionName, e.g. "1.2.3", or "" when the package info cannot be read.
   */
  public static String getAppVersionName(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null ? "" : info.versionName;
  }

  /**
   * Whether version is newer than current, compared part by part as numbers: "2.0" is newer than
   * "1.1.3" and "1.0.12" is older; a missing part counts as 0. Parts must be digits.
   */
  public static boolean isNewerVersion(String version, String current) {
    String[] parts = version.split("\\."), currentParts = current.split("\\.");
    for (int i = 0; i < Math.max(parts.length, currentParts.length); i++) {
      long part = i < parts.length ? Long.parseLong(parts[i]) : 0;
      long currentPart = i < currentParts.length ? Long.parseLong(currentParts[i]) : 0;
      if (part != currentPart) {
        return part > currentPart;
      }
    }
    return false;
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The next count days starting today, each as "yyyy-MM-dd(label)": 今天, 明天, then the
   * weekday, e.g. "2024-05-03(周五)". Callers keep the part before "(" as the date.
   */
  public static List<String> getDate(int count) {
    List<String> list = new ArrayList<>();
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    Calendar calendar = Calendar.getInstance();
    for (int i = 0; i < count; i++) {
      String label;
      if (i == 0) {
        label = "今天";
      } else if (i == 1) {
        label = "明天";
      } else {
        label = WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
      }
      list.add(format.format(calendar.getTime()) + "(" + label + ")");
      calendar.add(Calendar.DAY_OF_MONTH, 1);
    }
    return list;
  }

  /**
   * The whole text of an asset file read as UTF-8, or what was read before an error.
   */
  public static String getJson(Context context, String fileName) {
    StringBuilder builder = new StringBuilder();
    try {
      BufferedReader reader = new BufferedReader(
          new InputStreamReader(context.getAssets().open(fileName), "utf-8"));
      String line;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return builder.toString();
  }

  /**
   * Hides the soft keyboard from the window the view belongs to.
   */
  public static void isHideKeyborad(Context context, View view) {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * 18 characters: 17 digits, then a digit or X.
   */
  public static boolean isIdCard(String idCard) {
    return Pattern.matches("\\d{17}[\\dXx]", idCard);
  }

  /**
   * 11 digits starting with 1.
   */
  public static boolean isMobileNO(String mobile) {
    return Pattern.matches("1\\d{10}", mobile);
  }

  /**
   * Digits, or a decimal such as "2.5" (a whole amount set into a filtered field at once); a lone
   * "." is not numeric. The empty text counts as numeric, so input filters let deletions through.
   */
  public static boolean isNumeric(String str) {
    return Pattern.matches("[0-9]*|[0-9]+\\.[0-9]+", str);
  }

  /**
   * A landline: area code of 3 or 4 digits starting with 0, an optional "-", then 7 or 8 digits,
   * e.g. 021-55550100 or 0755-1234567.
   */
  public static boolean isTelNO(String tel) {
    return Pattern.matches("0\\d{2,3}-?\\d{7,8}", tel);
  }

  /**
   * Colours the status bar like the title bar (Android 5.0 and later; older systems keep theirs).
   */
  public static void setImmersiveStatusBar(Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(activity.getResources().getColor(R.color.btn_blue));
    }
  }
}
