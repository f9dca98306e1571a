/*
 * Formats integer-like numeric strings into short display text with unit suffixes, and throttles
 * rapid clicks. A value is first divided by a unit divisor with BigDecimal half-up rounding; the
 * digit count of its integer part then picks 万, 亿 or 万亿, or K, M or B for Hong Kong and US
 * markets. getLimitValue3 scales the number down and cuts it to about four significant characters,
 * and delEndZero then delEndPoint remove trailing zeros and a bare point.
 */
package com.obnonia.wealth.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CommonUtils {

    /**
     * 价格截取，最大长度为五位
     *
     * @param priceNum           单位为分的
     * @param chineseOuWaneryi   默认单位为分的情况为截取"万" 如为其他情况为小数点后两位截取
     */
    public static String limitStringWidth(String priceNum, int chineseOuWaneryi) {
        StringBuilder sb = new StringBuilder();
        // The two decimals guarantee a point for indexOf below; a zero divisor throws
        // ArithmeticException here, which this String overload does not catch.
        String tmp = getTruthValue(priceNum, chineseOuWaneryi, 2);//先保留两位小数
        int index = tmp.indexOf(".");
        String tmp2 = tmp.substring(0, index);
        // The minus sign is dropped so negative values are bucketed by digit count alone.
        if(tmp2.contains("-")){
            tmp2 = tmp2.substring(1,index);
        }
        int len = tmp2.length();
        // E.g. "1234567" with divisor 1: seven digits pick 万, getLimitValue3 gives 123.4567 to
        // 123.46 to "123.5", and the result is "123.5万".
        if (len > 4 && len < 9) {//代表万
            sb.append(delEndPoint(delEndZero(getLimitValue3(tmp, 4))));
            sb.append("万");
        } else if (len >= 9 && len < 13) {//代表亿
            sb.append(delEndPoint(delEndZero(getLimitValue3(tmp, 8))));
            sb.append("亿");
        } else if(len>=13){
            sb.append(delEndPoint(delEndZero(getLimitValue3(tmp, 12))));
            sb.append("万亿");
        }else{//不保留小数
            // Four or fewer integer digits: the division is redone with no decimals, e.g. "123456"
            // with divisor 100 gives 1234.56, shown as "1235".
            return getTruthValue(priceNum, chineseOuWaneryi, 0);
        }
        return sb.toString();
    }

    public static String limitStringWidthKBM(String priceNum, int chineseOuWaneryi) {
        StringBuilder sb = new StringBuilder();
        String tmp = getTruthValue(priceNum, chineseOuWaneryi, 2);//先保留两位小数
        int index = tmp.indexOf(".");
        String tmp2 = tmp.substring(0, index);
        if(tmp2.contains("-")){
            tmp2 = tmp2.substring(1,index);
        }
        int len = tmp2.length();
        // Abbreviation starts at five integer digits, so 1000 to 9999 print in full, while 12345
        // becomes 12.345, rounded to "12.35K".
        if (len > 4 && len < 7) {//代表K
            sb.append(delEndPoint(delEndZero(getLimitValue3(tmp, 3))));
            sb.append("K");
        } else if (len >= 7 && len < 10) {//代表M
            sb.append(delEndPoint(delEndZero(getLimitValue3(tmp, 6))));
            sb.append("M");
        } else if(len>=10){
            sb.append(delEndPoint(delEndZero(getLimitValue3(tmp, 9))));
            sb.append("B");
        }else{//不保留小数
            return getTruthValue(priceNum, chineseOuWaneryi, 0);
        }
        return sb.toString();
    }

    public static String limitStringWidth(long priceNum, int chineseOuWaneryi) {
        return limitStringWidth(priceNum, chineseOuWaneryi, false);
    }

    private static String limitStringWidth(long priceNum, int chineseOuWaneryi, boolean isShowKBM) {
        String num = "0";
        try {
            // Zero skips the division, and any exception, such as a zero divisor, is swallowed so
            // the result stays "0".
            if (priceNum == 0) {
                num = "0"; // 价格为0显示
            } else
                num = isShowKBM ? limitStringWidthKBM(String.valueOf(priceNum), chineseOuWaneryi)
                        : limitStringWidth(String.valueOf(priceNum), chineseOuWaneryi);
        } catch (Exception ex) {
        }
        return num;
    }

    public static String limitStringWidth(long priceNum, int chineseOuWaneryi, int market) {
        if (chineseOuWaneryi == 0) {
            return "--"; // 单位为0显示--
        }
        // The zero check runs first, so "--" is shown even for Hong Kong or US markets; those
        // markets then ignore the given divisor, use 1 and switch to K, M and B.
        return limitStringWidth(priceNum, !isHkUsStock(market) ? chineseOuWaneryi : 1, isHkUsStock(market));

    }

    /**
     * 判断是否港美股
     */
    public static boolean isHkUsStock(int market) {
        return market == 3 || market == 16;
    }

    /**
     * Keeps the whole-number quotient only if it is exactly four characters, else re-divides to
     * two decimals: 1234.4 gives "1234", but 123.4 gives "123.40".
     */
    private static String getLimitValue(String value, int count) {
        BigDecimal b1 = new BigDecimal(value);
        BigDecimal b2 = new BigDecimal(Math.pow(10, count));
        String tmp = b1.divide(b2, 0, BigDecimal.ROUND_HALF_UP).toString();
        if (tmp.length() != 4)
            tmp = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).toString();
        return tmp;
    }

    /**
     * Truncates rather than rounds after the two-decimal division: "1234.56" is cut to five
     * characters, "1234.", and then to "1234" because the fifth is the point; "12.35" stays.
     */
    private static String getLimitValue2(String value, int count) {
        BigDecimal b1 = new BigDecimal(value);
        BigDecimal b2 = new BigDecimal(Math.pow(10, count));
        String srcValue = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).toString();
        if (srcValue.contains(".") && srcValue.length() >= 5) {
            if (srcValue.substring(0, 5).endsWith(".")) {
                srcValue = srcValue.substring(0, 4);
            } else {
                srcValue = srcValue.substring(0, 5);
            }
        } else if (!srcValue.contains(".") && srcValue.length() >= 4) {
            srcValue = srcValue.substring(0, 4);
        }
        return srcValue;
    }

    /**
     * Divides with rounding mode ROUND_HALF_UP to 2 decimals, then trims to about four digits
     * using the absolute value. 1234.56 becomes "1235", 123.46 becomes "123.5", 12.34 stays
     * "12.34", and shorter values such as 1.23 are returned unchanged.
     */
    private static String getLimitValue3(String value, int count) {
        BigDecimal b1 = new BigDecimal(value);
        BigDecimal b2 = new BigDecimal(Math.pow(10, count));
        // 先保留两位小数
        String resultLastSrc = b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).toString();
        //再三位截取取整
        Double dbVal = Double.parseDouble(resultLastSrc);
        // The absolute value only picks the pattern, so a minus sign does not shift the point
        // index; the signed dbVal is what gets formatted.
        String tmp = String.valueOf(Math.abs(dbVal));
        DecimalFormat df2;
        if (tmp.contains(".") && tmp.length() >= 5) {
            if (tmp.substring(0, 5).endsWith(".")) {
                df2 = new DecimalFormat("####");
            } else {
                if (tmp.indexOf(".") == 3) {
                    df2 = new DecimalFormat("###.0");
                } else {
                    df2 = new DecimalFormat("##.00");
                }
            }
        } else if (!tmp.contains(".") && tmp.length() >= 4) {
            df2 = new DecimalFormat("####");
        } else {
            return resultLastSrc;
        }
        df2.setRoundingMode(RoundingMode.HALF_UP);
        resultLastSrc = df2.format(dbVal);
        return resultLastSrc;
    }

    public static String delEndZero(String value) {
        // Zeros are stripped only when a point exists: "1.50" becomes "1.5", "1.00" becomes "1."
        // for delEndPoint, and "100" is left intact.
        if (value.contains(".") && value.endsWith("0")) {
            return delEndZero(value.substring(0, value.length() - 1));
        } else {
            return value;
        }
    }

    public static String delEndPoint(String value) {
        if (value.endsWith(".")) {
            return value.substring(0, value.length() - 1);
        } else {
            return value;
        }
    }

    /**
     * 大数截取 默认四舍五入
     *
     * @param scale            先截取的小数点位数
     */
    private static String getTruthValue(String priceNum, int chineseOuWaneryi, int scale) {
        // The divisor must be non-zero; scale sets how many decimals the returned string keeps.
        BigDecimal b1 = new BigDecimal(priceNum);
        BigDecimal b2 = new BigDecimal(chineseOuWaneryi);
        BigDecimal result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
        return result.toString();//默认四舍五入
    }

    /* 防止快速点击的标志 */
    private static long lastClickTime;

    /**
     * Synchronized so the read and update of lastClickTime happen together; a rejected click does
     * not reset the time, so with an accepted click at 0 ms, 300 ms returns true and 600 ms
     * returns false.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
