/*
 * Adds or subtracts decimal money strings exactly with BigDecimal, then formats the result to two
 * decimal places.
 */
package com.melsavex.tms.shipper.Utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtil {

    /**
     * The pattern #.00 always prints two decimals but no integer zero, so 0.5 formats as .50;
     * addZero turns such output into 0.50.
     */
    public static DecimalFormat fnum = new DecimalFormat("#.00");

    /**
     * 加法
     */
    public static String moneyAdd(String price1, String price2) {
        // Null or empty inputs count as zero. Any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        if (TextUtils.isEmpty(price1)) price1 = "0";
        if (TextUtils.isEmpty(price2)) price2 = "0";
        BigDecimal mPrice1 = new BigDecimal(price1);
        BigDecimal mPrice2 = new BigDecimal(price2);
        BigDecimal bigDecimal = mPrice1.add(mPrice2);
        return fnum.format(bigDecimal);
    }

    /**
     * 减法
     */
    public static String moneySub(String price1, String price2) {
        if (TextUtils.isEmpty(price1)) price1 = "0";
        if (TextUtils.isEmpty(price2)) price2 = "0";
        BigDecimal mPrice1 = new BigDecimal(price1);
        BigDecimal mPrice2 = new BigDecimal(price2);
        BigDecimal bigDecimal = mPrice1.subtract(mPrice2);
        return fnum.format(bigDecimal);
    }

    public static String addZero(String str) {
        // Only a leading dot is patched; null, empty and all other strings come back unchanged.
        if (!TextUtils.isEmpty(str) && str.startsWith(".")) {
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.insert(0, "0");
            return stringBuilder.toString();
        } else {
            return str;
        }
    }
}
