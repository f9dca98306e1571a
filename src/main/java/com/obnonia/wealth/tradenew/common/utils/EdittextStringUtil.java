package com.obnonia.wealth.tradenew.common.utils;

import android.widget.EditText;

/**
 * 输入框数字加千分位
 */
public class EdittextStringUtil {

    /**
     * The last text (without commas) given to addComma. The amount watcher compares the field's
     * text, commas removed, with it and stops once they agree, so its own setText does not loop.
     */
    public static String value = "";

    /**
     * Groups the integer part in threes, e.g. "1234567" gives "1,234,567" and "12345.67" gives
     * "12,345.67"; the decimals and anything that is not a digit before them are kept as typed.
     *
     * @param str      the amount without commas
     * @param editText the field the result is written back to
     */
    public static String addComma(String str, EditText editText) {
        value = str == null ? "" : str;
        String intPart = value;
        String decimals = "";
        int point = value.indexOf('.');
        if (point >= 0) {
            intPart = value.substring(0, point);
            decimals = value.substring(point);
        }
        StringBuilder sb = new StringBuilder();
        int digits = 0;
        for (int i = intPart.length() - 1; i >= 0; i--) {
            char c = intPart.charAt(i);
            if (Character.isDigit(c)) {
                if (digits > 0 && digits % 3 == 0) {
                    sb.append(',');
                }
                digits++;
            }
            sb.append(c);
        }
        return sb.reverse().toString() + decimals;
    }
}
