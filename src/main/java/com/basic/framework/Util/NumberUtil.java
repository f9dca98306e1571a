package com.basic.framework.Util;

/**
 * 数字格式化
 */
public class NumberUtil {

    /**
     * 整数部分加千分位逗号，小数部分原样保留，例如 "1234567.8" 得到 "1,234,567.8"。
     * 不是数字的文本原样返回
     */
    public static String commonFormatNumStr(String numStr) {
        if (numStr == null || !numStr.matches("-?\\d*(\\.\\d*)?") || numStr.replace("-", "").length() == 0) {
            return numStr;
        }
        String sign = numStr.startsWith("-") ? "-" : "";
        String body = sign.length() > 0 ? numStr.substring(1) : numStr;
        int dot = body.indexOf('.');
        String intPart = dot >= 0 ? body.substring(0, dot) : body;
        String decimalPart = dot >= 0 ? body.substring(dot) : "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sign + sb + decimalPart;
    }
}
