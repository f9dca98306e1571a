/*
 * Formats and computes numeric strings for trade screens, mostly through BigDecimal so decimal
 * input is not distorted by binary doubles. It covers thousands grouping, rounding and truncation
 * to a fixed scale, and K/M/B abbreviation. It also compares a value with a previous close to
 * choose the up, down or neutral text colour, does string arithmetic, and computes lot-sized order
 * quantities. Empty input becomes "0", "--", "----" or "" depending on the method, while
 * non-numeric input makes BigDecimal throw NumberFormatException.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DigitFormatUtil {

    //  数字格式化工具类

    /**
     * 获取数千分位
     * @param value
     * @param isfour 是否含有小数点，true含有，返回：",###,##0.00",  false不含有，返回："",###,##0"
     * @return 千分位格式的字符串，value为空时返回"--"
     */
    public static String getQianfeiwei(String value, boolean isfour) {

        if (TextUtils.isEmpty(value)) {
            return "--";
        }

        // Commas are stripped first so already grouped input parses; a value holding "--" is
        // returned as is. For example, "1234567.891" with isfour true gives "1,234,567.89".
        value = value.replace(",", "");
        if (value.contains("--")) {
            return value;
        }

        BigDecimal bg = new BigDecimal(value);
        DecimalFormat df;
        if (isfour) {
            df = new DecimalFormat(",###,##0.00");
        } else {
            df = new DecimalFormat(",###,##0");
        }
        value = df.format(bg);
        return value;
    }

    /**
     *  将value除以10的value长度次方，保留poindLen位小数<br>
     *
     * @param value<br> 要处理的值
     * @return 例如： 0.123
     */
    public static String getDecimalValue(String value, int poindLen) {
        // The divisor is 10 to the number of characters, so "123" with 3 gives 0.123, and "-12"
        // (three characters) gives -0.012.
        int length = value.length();
        BigDecimal bd1 = new BigDecimal(value);
        BigDecimal bd2 = new BigDecimal(Math.pow(10, length));
        BigDecimal bg = bd1.divide(bd2, poindLen, BigDecimal.ROUND_HALF_UP);// 四舍五入
        if (TextUtils.isEmpty(bg.toString())) {
            return "0";
        } else {
            return bg.toString();
        }
    }

    /**
     *  double 类型的保留pointLen位后的小数点的字符串值<br>
     *
     * @param pointLen // 保留小数点后的位数
     * @return 例如： 0.123
     */
    public static String DoubleDecimal(double value, int pointLen) {
        // Going through String.valueOf rounds the double's shortest decimal form, so 0.125 with 2
        // gives "0.13"; any result equal to zero, such as "0.00", is returned as "0".
        BigDecimal bd1 = new BigDecimal(String.valueOf(value));
        BigDecimal bg = bd1.setScale(pointLen, BigDecimal.ROUND_HALF_UP);// 四舍五入
        if (TextUtils.isEmpty(bg.toString()) || Double.parseDouble(bg.toString()) == 0) {
            return "0";
        } else {
            return bg.toString();
        }
    }

    /**
     *  获取后的小数点的字符串值<br>无需-3位
     *
     * @param value<br> 要处理的值
     * @param poindLen 保留的小数位数
     * @return 例如： 0.12
     */
    public static String getDecimalValue_ROUND_DOWN(String value, int poindLen) {
        if (!TextUtils.isEmpty(value)) {
            BigDecimal bd1 = new BigDecimal(value);
            // ROUND_DOWN cuts toward zero, so "1.2389" and "-1.2389" at 3 give "1.238" and
            // "-1.238"; a shorter value is padded, so "1.2" gives "1.200".
            BigDecimal bg1 = bd1.setScale(poindLen, BigDecimal.ROUND_DOWN);//向下截位
            return bg1.toString();
        } else {
            return "0";
        }
    }

    /**
     * 对 trade_value1和trade_value2进行比较，返回1，表示trade_value1大于trade_value2；
     * =0 表示 trade_value1等于trade_value2
     * =-1  小于，或任一值为空
     */
    public static int compareTo(String trade_value1, String trade_value2) {

        // An empty argument also returns -1, so -1 alone does not prove the first value is
        // smaller. BigDecimal.compareTo ignores scale, so "1.0" and "1.00" give 0.
        if (TextUtils.isEmpty(trade_value1) || TextUtils.isEmpty(trade_value2)) {
            return -1;
        }

        BigDecimal bg1 = new BigDecimal(trade_value1);
        BigDecimal bg2 = new BigDecimal(trade_value2);
        return bg1.compareTo(bg2);
    }

    /**
     * 根据当前值与close比较，设置stockItem、compareFlag和字体颜色：
     * 大于为0并显示上涨色，等于为-1并显示主文字色，小于为-2并显示下跌色；
     * 没有值时显示“----”，字体颜色为qlColorTextmain
     */
    public static StockItemData getStockItemByPrice(Context context, String value, String close) {
        StockItemData sItemData = new StockItemData();
        if (TextUtils.isEmpty(value)) {
            sItemData.stockItem = "----";
            sItemData.compareFlag = -1;
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        } else {
            if (TextUtils.isEmpty(close)) {
                close = "0";
            }
            double v1 = Double.parseDouble(value);
            double v2 = Double.parseDouble(close);
            // A zero value displays "----", and the check at the end then forces compareFlag -1
            // and the main text colour whatever close is. For example, value "10.5" with close
            // "10" gives flag 0 and the up colour.
            if (v1 == 0) {
                sItemData.stockItem = "----";
            } else {
                sItemData.stockItem = value;
            }
            if (v1 == v2) {
                sItemData.compareFlag = -1;
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            } else if (v1 > v2) {
                sItemData.compareFlag = 0;
                sItemData.colorId = context.getResources().getColor(R.color.qlColorUp);
            } else {
                sItemData.compareFlag = -2;
                sItemData.colorId = context.getResources().getColor(R.color.qlColorDown);
            }

            //如果没有值，字体颜色，qlColorTextmain
            if (TextUtils.equals(sItemData.stockItem, "----")) {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                sItemData.compareFlag = -1;
            }
        }
        return sItemData;
    }

    /**
     * 类似 涨跌
     */
    public static StockItemData getDifferentials(Context context, String value, String close, int scale) {
        StockItemData sItemData = new StockItemData();
        if (TextUtils.isEmpty(value)) {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            sItemData.stockItem = "----";
        } else {
            // Unlike getDiffRatio, only value is required; an empty close counts as 0, so the
            // difference equals the value.
            if (TextUtils.isEmpty(close)) {
                close = "0";
            }
            double v1 = Double.parseDouble(value);
            double v2 = Double.parseDouble(close);
            double diffent = v1 - v2;
            if (diffent > 0) {
                sItemData.colorId = context.getResources().getColor(R.color.qlColorUp);
            } else if (diffent < 0) {
                sItemData.colorId = context.getResources().getColor(R.color.qlColorDown);
            } else {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            }
            // The double difference is rounded through its string form: "12.3" minus "12" is
            // 0.3000000000000007, which becomes "0.30" at scale 2.
            BigDecimal bd1 = new BigDecimal(String.valueOf(diffent));
            BigDecimal bg = bd1.setScale(scale, BigDecimal.ROUND_HALF_UP);// 四舍五入
            sItemData.stockItem = bg.toString();
        }
        return sItemData;
    }

    /**
     * 涨跌幅
     */
    public static StockItemData getDiffRatio(Context context, String value, String close, int scale) {
        StockItemData sItemData = new StockItemData();
        // Both inputs are required here, and a zero close also shows "----", which avoids dividing
        // by zero.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(close)) {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            sItemData.stockItem = "----";
        } else {
            double v1 = Double.parseDouble(value);
            double v2 = Double.parseDouble(close);
            double diffent = v1 - v2;
            if (v2 != 0) {
                // The change is expressed as a percentage of close, so value 11 with close 10
                // gives 10.0, shown as "10.00" at scale 2.
                diffent = diffent / v2 * 100;
                // 赋值
                if (diffent > 0) {
                    sItemData.colorId = context.getResources().getColor(R.color.qlColorUp);
                } else if (diffent < 0) {
                    sItemData.colorId = context.getResources().getColor(R.color.qlColorDown);
                } else {
                    sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                }

                BigDecimal bd1 = new BigDecimal(String.valueOf(diffent));
                BigDecimal bg = bd1.setScale(scale, BigDecimal.ROUND_HALF_UP);// 四舍五入
                sItemData.stockItem = bg.toString();
            } else {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                sItemData.stockItem = "----";
            }
        }
        return sItemData;
    }

    /*
     * 获取mutiValue与price之和,如果mutiValue 或price这一个为空，则视为值为0处理
     */
    public static double getMultiValue(String mutiValue, String price) {

        if (TextUtils.isEmpty(mutiValue)) {
            mutiValue = "0";
        }

        if (TextUtils.isEmpty(price)) {
            price = "0";
        }

        return Double.parseDouble(mutiValue) + Double.parseDouble(price);
    }

    // 获取scale位小数值
    public static String getValueFormString(String value, int scale, boolean isHalf_up) {
        BigDecimal bg = new BigDecimal(value);
        RoundingMode mode;
        if (isHalf_up) {
            mode = RoundingMode.HALF_UP;
        } else {
            // FLOOR rounds toward negative infinity, so "-1.231" at 2 gives "-1.24" where HALF_UP
            // gives "-1.23"; for positive values FLOOR simply truncates.
            mode = RoundingMode.FLOOR;
        }
        BigDecimal setValue = bg.setScale(scale, mode);

        return setValue.toString();
    }

    /**
     * Abbreviates by character count, where a minus sign also counts: 5–6 characters use K, 7–9
     * use M, 10 or more use B, and shorter values are returned unchanged. For example, 12345
     * becomes "12.35K", 123456 becomes "123.4K", 1234567 becomes "1.23M", and 9999 stays "9999".
     */
    public static String formatKMB(long value) {
        StringBuilder builder = new StringBuilder();
        String tmpStr = String.valueOf(value);
        int len = tmpStr.length();
        if (len > 4 && len < 7) {
            builder.append(delEndPoint(delEndZero(getLimitValue2(tmpStr, 3))));
            builder.append("K");
        } else if (len >= 7 && len < 10) {
            builder.append(delEndPoint(delEndZero(getLimitValue2(tmpStr, 6))));
            builder.append("M");
        } else if (len >= 10){
            builder.append(delEndPoint(delEndZero(getLimitValue2(tmpStr, 9))));
            builder.append("B");
        } else {
            return tmpStr;
        }
        return builder.toString();
    }

    public static String delEndPoint(String src) {
        if (src.endsWith(".")) {
            return src.substring(0, src.length() - 1);
        } else {
            return src;
        }
    }

    /**
     * Strips trailing zeros one at a time by recursion, but only when the string contains a dot:
     * "1.500" becomes "1.5", "2.00" becomes "2.", and "100" is left alone.
     */
    public static String delEndZero(String src) {
        if (src.contains(".")) {
            if (src.endsWith("0")) {
                return delEndZero(src.substring(0, src.length() - 1));
            } else {
                return src;
            }
        } else {
            return src;
        }
    }

    /**
     * Divides by 10 to the power len and rounds half up to two decimals. It then keeps at most
     * five characters, or four when the fifth would be a dot. For example, 1234567890123 over 10^9
     * is "1234.57", cut to "1234", and "123.46" is cut to "123.4".
     */
    private static String getLimitValue2(String value, int len){
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd2 = new BigDecimal(Math.pow(10, len));
        String result = bd.divide(bd2, 2, BigDecimal.ROUND_HALF_UP).toString();
        if (result.contains(".")) {
            if (result.length() >= 5) { // 大于10时
                if (result.substring(0, 5).endsWith(".")) {
                    result = result.substring(0, 4);
                } else {
                    result = result.substring(0, 5);
                }
            }
        } else {
            if (result.length() >= 4) {
                result = result.substring(0, 4);
            }
        }
        return result;
    }

    /**
     * 获取多少位小数
     **/
    public static String getValueAccountPriceDot(int priceDot, String price) {
        // Truncates toward negative infinity to priceDot decimals: "3.14159" with 2 gives "3.14",
        // and "3.1" is padded to "3.10".
        BigDecimal bg = new BigDecimal(price);
        BigDecimal bg1 = bg.setScale(priceDot, RoundingMode.FLOOR);
        String value = bg1.toString();
        return value;
    }

    /**
     * 截取数字
     **/
    public static String getNumInStr(String str) {
        String digits = "";
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                // Keeps only ASCII digits '0' to '9', so "-12.5a" gives "125"; empty or null input
                // gives "".
                if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                    digits += str.charAt(i);
                }
            }
        }
        return digits;
    }

    /**
     * 截取数字和点
     **/
    public static String removeStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }

        value = value.replaceAll(",", "");
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        String str = "";
        for (int i = 0; i < value.length(); i++) {
            // Keeps digits and '.', dropping everything else including a minus sign: "¥1,234.50"
            // gives "1234.50" and "-5" gives "5"; input with no digits or dots gives "0".
            if ((value.charAt(i) >= 48 && value.charAt(i) <= 57) || value.charAt(i) == 46) {
                str += value.charAt(i);
            }
        }
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        return str.trim();
    }

    // 判断两个值是否成倍数
    public static boolean ismultipled(String value1, String value2) {
        // True only when value1 divided by value2 leaves no remainder, so ("10", "2.5") gives true
        // and ("10", "3") gives false. An empty or "--" value1 gives false, and so does an empty
        // or zero value2.
        boolean isMult = false;
        if (TextUtils.isEmpty(value1) || value1.contains("--")) {
            return isMult;
        }
        if (TextUtils.isEmpty(value2) || TextUtils.equals(value2, "0")
                || Double.valueOf(value2) == 0) {
            return isMult;
        }
        BigDecimal data1 = new BigDecimal(value1);
        BigDecimal data2 = new BigDecimal(value2);
        BigDecimal divide = data1.remainder(data2);
        double doubleValue = divide.doubleValue();
        if (doubleValue == 0.0) {
            isMult = true;
        }
        return isMult;
    }


    /**
     * 计算加减
     */
    public static String getaddOrSubValue(String v1, String v2, boolean isadd) {
        // Empty operands count as 0, and the result keeps the larger scale, so "1.50" plus "2"
        // gives "3.50".
        if (TextUtils.isEmpty(v1)) {
            v1 = "0";
        }

        if (TextUtils.isEmpty(v2)) {
            v2 = "0";
        }

        BigDecimal bg1 = new BigDecimal(v1);
        BigDecimal bg2 = new BigDecimal(v2);
        if (isadd) {
            bg1 = bg1.add(bg2);
        } else {
            bg1 = bg1.subtract(bg2);
        }

        return bg1.toString();
    }


    /**
     * Shifts value left by scale decimal places and drops the fraction, so "1.2345" with 2 gives
     * 123; empty gives 0. intValue keeps only the low 32 bits, so a product beyond int range
     * wraps.
     */
    public static int getMultiply(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        BigDecimal bg1 = new BigDecimal(value);
        BigDecimal bd2 = new BigDecimal(Math.pow(10, scale));
        return bg1.multiply(bd2).intValue();
    }


    /**
     * The product's scale is the sum of both scales, so "1.5" times "2.00" gives "3.000"; if
     * either value is empty, it returns "0".
     */
    public static String getMultiply(String value1, String value2) {

        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)) {
            return "0";
        }
        BigDecimal bg1 = new BigDecimal(value1);
        BigDecimal bg2 = new BigDecimal(value2);
        bg1 = bg1.multiply(bg2);
        return bg1.toString();
    }

    /**
     * Divides to two decimals, rounding half up, so ("10", "3") gives "3.33". If either value is
     * empty it returns "", and a zero basicPrice makes BigDecimal throw ArithmeticException.
     */
    public static String getDivisionValue(String value1, String basicPrice) {
        if (TextUtils.isEmpty(value1) || TextUtils.isEmpty(basicPrice)) {
            return "";
        }
        BigDecimal bg1 = new BigDecimal(value1);
        BigDecimal bg2 = new BigDecimal(basicPrice);
        bg1 = bg1.divide(bg2, 2, RoundingMode.HALF_UP);
        return bg1.toString();
    }

    /**
     * These are the four type keys getFreightAmount accepts; any other string yields 0.
     */
    private final static String POSITION_ALL = "all";
    private final static String POSITION_HALF = "half";
    private final static String POSITION_THIRD = "third";
    private final static String POSITION_QUARTER = "quarter";

    /**
     * 获取买卖一档数量
     *
     * @param buy1      买一数量
     * @param type      all half quarter third
     * @param count_buy 基本单位
     * @return 按比例取得并向下取整到基本单位的数量
     */
    public static long getFreightAmount(long buy1, String type, int count_buy) {
        // Takes the whole, half, third or quarter of buy1 by integer division, then rounds down to
        // a multiple of count_buy. For example, buy1 1050 with "half" and count_buy 100 gives 525,
        // then 500. count_buy must be nonzero, since the remainder step divides by it.
        long max = 0;
        if (type.equals(POSITION_ALL)) {
            max = buy1;
            if (max % count_buy > 0) {
                max = (max / count_buy) * count_buy;
            }
        } else if (type.equals(POSITION_HALF)) {
            long data = buy1 / 2;
            if (data % count_buy > 0) {
                max = (data / count_buy) * count_buy;
            } else {
                max = data;
            }
        } else if (type.equals(POSITION_THIRD)) {
            long data = buy1 / 3;
            if (data % count_buy > 0) {
                max = (data / count_buy) * count_buy;
            } else {
                max = data;
            }
        } else if (type.equals(POSITION_QUARTER)) {
            long data = buy1 / 4;
            if (data % count_buy > 0) {
                max = (data / count_buy) * count_buy;
            } else {
                max = data;
            }
        }
        return max;
    }

}
