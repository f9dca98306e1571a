/*
 * Text helpers for views and money strings: punctuation and full-width normalization, null-like
 * checks, soft keyboard toggling, screen-scaled text sizes, decimal formatting and a card-number
 * spacing watcher for EditText. All decimal formatters route through one shared DecimalFormat,
 * which format and format4 reconfigure (pattern and rounding mode) on every call, so the returned
 * instance must be used before the next call to either. The String money helpers parse and check
 * the input, pre-round it with BigDecimal where the name says half-up, then format it. The
 * formatZero family returns an empty string rather than throwing on bad input.
 */
package com.basic.framework.Util;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    /**
     * Created lazily on first use and shared by format, format4 and every formatter built on them.
     */
    private static DecimalFormat dfs = null;

    /**
     * @return 格式化的字符串
     */
    public static String formatText(String oriString) {
        // Runs stringFilter first, which maps the CJK brackets 【】 to ASCII because they lie
        // outside the full-width block that toDBC converts. toDBC then handles the remaining
        // full-width characters.
        return toDBC(stringFilter(oriString));
    }

    /**
     * 设置格式化文字
     */
    public static void setFormatText(TextView tv, String oriString) {
        // A null TextView is ignored, but oriString must not be null, since stringFilter calls
        // methods on it.
        if (tv != null) {
            tv.setText(formatText(oriString));
        }
    }

    /**
     * 全角转半角
     */
    public static String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space.
            if (c[i] == 12288) {
                // 全角空格改为半角空格
                c[i] = (char) 32;
                continue;
            }
            // 65281..65374 is U+FF01..U+FF5E; subtracting 65248 (0xFEE0) lands on ASCII 33..126.
            // For example, full-width '０' (65296) becomes '0' (48) and 'Ａ' (65313) becomes 'A'
            // (65).
            if (c[i] > 65280 && c[i] < 65375)
                // 其余全角字符转换为对应的半角字符
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 过滤特殊字符
     */
    public static String stringFilter(String str) {
        // replaceAll treats its first argument as a regex, but none of these single full-width
        // characters has special meaning, so each is replaced literally.
        String s = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":")
                .replaceAll("，", ",").replaceAll("。", ".");
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        // Removes 『 and 』 entirely, then trims leading and trailing whitespace.
        return m.replaceAll("").trim();
    }

    public static boolean isNull(String s) {
        // Treats null, the empty string and the text "null" in any letter case as missing, so
        // "NULL" counts but " " does not.
        return s == null || s.equals("") || s.equalsIgnoreCase("null");
    }

    public static void hintKb(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility rather than forcing it hidden.
        // The isActive check skips the call when no view is served by the input method.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Scales a size designed for a 1080x1920 screen by the smaller of the width and height ratios,
     * so the text fits both dimensions. A 720x1280 screen gives ratio 0.667, so size 30 becomes
     * 20; 1080x2340 gives min(1.0, 1.219) = 1.0 and leaves 30 unchanged.
     */
    public static int getTextSize(Context context, int size) {
        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);
        float ratioWidth = screenWidth / 1080.0f;
        float ratioHeight = screenHeight / 1920.0f;
        float RATIO = ratioWidth > ratioHeight ? ratioHeight : ratioWidth;
        return Math.round(size * RATIO);
    }
    public static DecimalFormat format(String pattern) {
        if (dfs == null) {
            dfs = new DecimalFormat();
        }
        // DOWN truncates extra digits toward zero, so "0.00" formats 1.239 as 1.23 and -1.239 as
        // -1.23.
        dfs.setRoundingMode(RoundingMode.DOWN);
        dfs.applyPattern(pattern);
        return dfs;
    }

    /**
     * Uses the default HALF_EVEN rounding mode, whatever mode format() last set on the shared
     * instance.
     */
    public static DecimalFormat format4(String pattern) {
        if (dfs == null) {
            dfs = new DecimalFormat();
        }
        dfs.setRoundingMode(RoundingMode.HALF_EVEN);
        dfs.applyPattern(pattern);
        return dfs;
    }
    public static String formatZero(double money) {
        String s = "";
        try {
            // NaN yields an empty string; otherwise the value is truncated to two places through
            // format, so 2.999 gives "2.99".
            if (!(Double.isNaN(money) || "null".equals(money))){
                s = format("0.00").format(money) + "";
            }
        } catch (NumberFormatException e) {
        }
        return s;
    }
    public static String formatZeroRoundHalfUp(double money) {
        String s = "";
        try {
            if (!(Double.isNaN(money) || "null".equals(money))) {
                // new BigDecimal(double) keeps the double's exact binary value. Rounding it
                // half-up to 5 places changes only digits beyond the fifth, and format then
                // truncates to two places, so 1.239 still gives "1.23".
                BigDecimal bigDecimal = new BigDecimal(money);
                double v = bigDecimal.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                s = format("0.00").format(v);
            }
        } catch (NumberFormatException e) {
        }
        return s;
    }
    public static String formatZero(String money) {
        String s  = "";
        try {
            // Null or empty input, non-numeric text (its NumberFormatException is swallowed) and
            // "NaN" all give an empty string. Valid numbers go through formatZero(double) and are
            // truncated to two places.
            if(TextUtils.isEmpty(money)){
                s = "";
            } else {
                double value = Double.parseDouble(money);
                if (Double.isNaN(value)){
                    s = "";
                } else {
                    s = formatZero(value);
                }
            }
        } catch (Exception e) {
        }
        return s;
    }

    public static String formatZeroRoundHalfUp(String money) {
        String s  = "";
        try {
            if(TextUtils.isEmpty(money)){
                s = "";
            } else {
                double value = Double.parseDouble(money);
                // The NaN check runs before BigDecimal, whose string constructor rejects "NaN".
                // "Infinity" passes parseDouble but fails in BigDecimal, so it ends as an empty
                // string through the catch.
                if (Double.isNaN(value)){
                    s = "";
                } else {
                    // Rounds the exact decimal text half-up to two places before the truncating
                    // format: "1.235" becomes 1.24 and prints "1.24", while "1.234" prints "1.23".
                    double v = new BigDecimal(money).setScale(2,
                            BigDecimal.ROUND_HALF_UP).doubleValue();
                    s = format("0.00").format(v);
                }
            }
        } catch (Exception e) {
        }
        return s;
    }
    public static String formatZero4(String money) {
        String s = "";
        try {
            // Uses isNull, so the text "null" in any letter case also gives an empty string.
            if (isNull(money)) {
                s = "";
            } else {
                double value = Double.parseDouble(money);
                if (Double.isNaN(value)) {
                    s = "";
                } else {
                    // Truncates at 5 places. The 4-place format then rounds with HALF_EVEN.
                    value = new BigDecimal(money).setScale(5,
                            BigDecimal.ROUND_DOWN).doubleValue();
                    // For example, "1.234567" truncates to 1.23456 and prints "1.2346".
                    s = format4("0.0000").format(value);
                }
            }
        } catch (Exception e) {
        }
        return s;

    }
    public static String formatZero4RoundHalfUp(String money) {
        String s = "";
        try {
            // Only an exact lowercase "null" is rejected here, while isNull ignores case; other
            // non-numeric text still ends in the catch with an empty string.
            if (TextUtils.isEmpty(money) || money.equals("null")) {
                s = "";
            } else {
                double value = Double.parseDouble(money);
                if (Double.isNaN(value)) {
                    s = "";
                } else {
                    // Rounds half-up to four places from the exact text, then applies the
                    // truncating format, so "1.23455" becomes 1.2346 and prints "1.2346".
                    double v = new BigDecimal(money).setScale(4,
                            BigDecimal.ROUND_HALF_UP).doubleValue();
                    s = format("0.0000").format(v);
                }
            }
        } catch (Exception e) {
        }
        return s;
    }
    public static String moneyPaser(String origin) {
        String s;
        // Input that isNull accepts gives an empty string; any other text must parse as a double,
        // or NumberFormatException propagates.
        if (isNull(origin)) {
            s = "";
        } else {
            // Groups the integer part in threes and keeps two decimals, rounding HALF_EVEN by
            // default with the default locale's separators. In an English locale, "1234567.891"
            // gives "1,234,567.89".
            DecimalFormat myformat = new DecimalFormat("#,##0.00");
            s = myformat.format(Double.parseDouble(origin));
        }
        return s;
    }
    public static String moneyPaser2(String origin) {
        // Grouping size 2 with no fraction digits, so 1234567 gives "1,23,45,67". There is no null
        // or "null" check, so such input throws.
        DecimalFormat myformat = new DecimalFormat("#,##");
        return myformat.format(Double.parseDouble(origin));
    }
    public static String moneyPaser3(String origin) {
        // Grouping size 3 with no decimals, so "1234567.8" rounds HALF_EVEN to "1,234,568".
        DecimalFormat myformat = new DecimalFormat("#,###");
        return myformat.format(Double.parseDouble(origin));
    }

    /**
     * 银行卡空格4-4-4-4显示
     */
    public static void bankCardNumAddSpace(EditText mEditText) {
        // Reformats the field into space-separated groups of four as the user types, so "12345678"
        // shows as "1234 5678". beforeTextChanged snapshots the old length and space count, and
        // onTextChanged copies the new text into buffer and decides whether to reformat.
        // afterTextChanged then rewrites the text and moves the cursor.
        mEditText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips reformatting when the length is unchanged or is at most 3 characters. The
                // isChanged branch catches the nested callback caused by setText in
                // afterTextChanged and resets the flag, so that pass does nothing and the watcher
                // does not recurse.
                if (onTextLength == beforeTextLength || onTextLength <= 3
                        || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                beforeTextLength = s.length();
                // Emptied here so that onTextChanged leaves buffer holding only the new text.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                // Counts the spaces in the text before the edit, for comparison with the spaces
                // present after regrouping.
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Strips every space first, so regrouping always starts from bare characters.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Positions 4, 9, 14 and so on hold a space, and after each insert the
                        // index moves past it, so every group has four characters and no trailing
                        // space appears. For 8 digits, the length becomes 9 and the loop stops
                        // before index 9.
                        if (index % 5 == 4) {
                            buffer.insert(index, ' ');
                            konggeNumberC ++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces gained, so typing the fifth
                    // digit, which adds a space, keeps the cursor after that digit.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into [0, length], because setSelection throws for a
                    // position outside the text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher while isChanged is still true, which is what
                    // makes the nested onTextChanged return early.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }
}
