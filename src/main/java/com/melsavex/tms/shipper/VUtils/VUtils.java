package com.melsavex.tms.shipper.VUtils;

import com.melsavex.tms.shipper.SampleApplicationLike;
import com.melsavex.tms.shipper.Utils.SharedPreferencesUtil;

/**
 * Session token, list page size, countdown text and the analytics event names.
 */
public class VUtils {

  /**
   * Rows requested per page; a shorter page is the last one. SetsActivity may change it.
   */
  public static int count = 10;

  // Analytics event names
  public static final String COUNT_ASSIGNORDER = "count_assignorder";
  public static final String COUNT_NEARBYFOOD = "count_nearbyfood";
  public static final String COUNT_NEARBYHOME = "count_nearbyhome";
  public static final String COUNT_NEARBYIPARK = "count_nearbyipark";
  public static final String COUNT_NEARBYLCOMPANY = "count_nearbylcompany";
  public static final String COUNT_NEARBYPAKING = "count_nearbypaking";
  public static final String COUNT_NEARBYWAREHOUSE = "count_nearbywarehouse";
  public static final String COUNT_POSTGOODSSOURCE = "count_postgoodssource";
  public static final String COUNT_SHARE = "count_share";

  /**
   * The saved login token ("token" in "yf_tms_shipper"), "" when not logged in.
   */
  public static String getToken() {
    return SharedPreferencesUtil.getSP(SampleApplicationLike.getContext(), "token");
  }

  /**
   * Seconds left as "mm:ss", or "HH:mm:ss" from one hour up, e.g. 1200 gives "20:00";
   * "" when no time is left.
   */
  public static String getTime(long second) {
    if (second <= 0) {
      return "";
    }
    long hour = second / 3600;
    long minute = second % 3600 / 60;
    long sec = second % 60;
    if (hour > 0) {
      return String.format("%02d:%02d:%02d", hour, minute, sec);
    }
    return String.format("%02d:%02d", minute, sec);
  }
}
