/*
 * Formats raw field text for display according to its field number, using DigitFormatUtil rounding
 * and thousands grouping plus trailing-zero removal. processDatabyIndex picks the format from the
 * field number. Numbers without a case, and 184 and 9995, return the input unchanged. Any parsing
 * exception is logged, and whatever text has been built so far is returned.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.text.TextUtils;

public class HvDataUtil {
    /**
     * 按字段号处理数据的显示格式
     */
    public static String processDatabyIndex(String data, int index) {
        // Holds the result. It starts as the input, so unmatched or failing cases fall back to the
        // raw text.
        String deleteEusd = data;
        try {
            switch (index) {
                case 184:
                case 9995:
                    break;
                case 222:
                case 285:
                case 9990:
                case 185:
                    String averageStr = data;
                    // Null or empty text becomes "0" before parsing. For example, "12.50" rounds
                    // to "12.50" and is then trimmed to "12.5".
                    if(TextUtils.isEmpty(data)){
                        averageStr = "0";
                    }
                    deleteEusd = DigitFormatUtil.DoubleDecimal(Double.parseDouble(averageStr), 2);
                    deleteEusd = deleteEndsWithZero(deleteEusd);
                    break;
                case 213:
                    deleteEusd = DigitFormatUtil.getQianfeiwei(data, true);  //持仓数量 加千分位 并删除小数点后的0
                    deleteEusd = deleteEndsWithZero(deleteEusd);
                    break;
                case 1923:
                case 210://成本价
                case 255:
                    // Null or empty text becomes "0". The value is rounded to two places and
                    // grouped, and trailing zeros are not trimmed in this case.
                    if((data == null || data.equals(""))){
                        data = "0";
                    }
                    deleteEusd = DigitFormatUtil.getQianfeiwei(DigitFormatUtil.DoubleDecimal(Double.parseDouble(data), 2), true);
                    break;
                case 264://实时市值
                case 286://参考盈亏
                    deleteEusd = DigitFormatUtil.getQianfeiwei(data, true);  //加千分位
                    break;
                case 221://成交数量 删除小数点后的0
                case 360:
                    deleteEusd = DigitFormatUtil.getQianfeiwei(data, false);
                    deleteEusd = deleteEndsWithZero(deleteEusd);
                    break;
                case 562:
                    //数据后面要显示百分号，保留两位小数
                    double d = Double.parseDouble(data);
                    // Rounds to two places and appends "%". Null or non-numeric text throws, and
                    // the raw value comes back through the catch.
                    deleteEusd = DigitFormatUtil.DoubleDecimal(d,2) + "%";
                    break;
                case 9986://实时市值
                case 9994:
                    deleteEusd = deleteEndsWithZero(deleteEusd);//删除小数点后的0
                    break;
                case 9987:
                case 9998:
                    //如果没有负号,则判断是不是等于0
                    if (!deleteEusd.contains("-") && !deleteEusd.equals("--") && !deleteEusd.equals("")) {
                        //去除掉符号，进行判断数据大小
                        String dataVal = deleteEusd.replace("%", "").replace(",", "").replace("+", "");
                        if (Double.parseDouble(dataVal) > 0) {
                            if (!deleteEusd.contains("+")) {
                                //没有加号的话，要加上
                                deleteEusd = "+" + deleteEusd;
                            }
                        } else if (Double.parseDouble(dataVal) == 0) {
                            deleteEusd = "0" + "%";
                        }
                    }
                    break;
                case 9988://参考盈亏
                case 9999://总浮动盈亏
                    // Groups the amount first, then applies the sign rule. "1234.50" becomes
                    // "1,234.50", then "+1,234.50", then "+1,234.5" after trimming. A zero amount
                    // becomes "0".
                    deleteEusd = DigitFormatUtil.getQianfeiwei(deleteEusd, true);  //加千分位
                    //如果没有负号,则判断是不是等于0
                    if (!deleteEusd.contains("-") && !deleteEusd.equals("--") && !deleteEusd.equals("")) {
                        //去除掉符号，进行判断数据大小
                        String dataVal = deleteEusd.replace(",", "").replace("+", "");
                        if (Double.parseDouble(dataVal) > 0) {
                            if (!deleteEusd.contains("+")) {
                                //没有加号的话，要加上
                                deleteEusd = "+" + deleteEusd;
                            }
                        } else if (Double.parseDouble(dataVal) == 0) {
                            deleteEusd = "0";
                        }
                    }
                    deleteEusd = deleteEndsWithZero(deleteEusd);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteEusd;
    }

    /**
     * Trims only text that contains a dot: trailing zeros are removed, then a bare trailing dot.
     * "12.500" gives "12.5", "3.00" gives "3", and "100" stays as it is. Null or empty text is
     * returned as is.
     */
    public static String deleteEndsWithZero(String data) {
        String new_data = data;
        if (!TextUtils.isEmpty(new_data)) {
            if (new_data.contains(".")) {
                //删除小数点后的0
                while (new_data.endsWith("0")) {
                    new_data = new_data.substring(0, new_data.length() - 1);
                }

                if (new_data.endsWith(".")) {
                    new_data = new_data.substring(0, new_data.length() - 1);
                }
            }
        }
        return new_data;
    }
}
