package com.melsavex.tms.shipper.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date text in a given SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

  /**
   * Reads the text with the pattern; null when it does not match.
   */
  public static Date getDateByFormat(String strDate, String format) {
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    try {
      return sdf.parse(strDate);
    } catch (ParseException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Writes the date with the pattern, e.g. "yyyy-MM-dd HH" gives "2024-05-03 14".
   */
  public static String getFormatDate(Date date, String format) {
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    return sdf.format(date);
  }
}
