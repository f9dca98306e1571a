package com.obnonia.wealth.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字金额转中文大写，如 1024.5 → 壹仟零贰拾肆元伍角
 */
public class NumberToCN {
    private static final String[] CN_NUMBERS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /** 从分开始的单位 */
    private static final String[] CN_UNITS = {"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟",
            "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};

    private NumberToCN() {
    }

    public static String number2CNMontrayUnit(BigDecimal numberOfMoney) {
        StringBuilder sb = new StringBuilder();
        int signum = numberOfMoney.signum();
        if (signum == 0) {
            return "零元整";
        }
        long number = numberOfMoney.movePointRight(2).setScale(0, RoundingMode.HALF_UP).abs().longValue();
        int unitIndex = 0;
        // 没有角分时以"整"结尾
        if (number % 100 == 0) {
            unitIndex = 2;
            number = number / 100;
            sb.append("整");
        }
        // zeroPending：低位已有非零数字，中间夹着零；sectionHasDigit：当前节(角分/元/万/亿/兆)已有非零数字
        boolean zeroPending = false;
        boolean sectionHasDigit = false;
        while (number > 0 && unitIndex < CN_UNITS.length) {
            int digit = (int) (number % 10);
            boolean sectionUnit = unitIndex == 2 || unitIndex == 6 || unitIndex == 10 || unitIndex == 14;
            if (sectionUnit) {
                sectionHasDigit = false;
            }
            if (digit > 0) {
                if (zeroPending) {
                    sb.insert(0, CN_NUMBERS[0]);
                }
                sb.insert(0, CN_NUMBERS[digit] + CN_UNITS[unitIndex]);
                zeroPending = false;
                sectionHasDigit = true;
            } else if (sectionUnit) {
                // 元、万、亿、兆 位为零也保留单位
                if (zeroPending) {
                    sb.insert(0, CN_NUMBERS[0]);
                }
                sb.insert(0, CN_UNITS[unitIndex]);
                zeroPending = false;
            } else if (sectionHasDigit) {
                zeroPending = true;
            }
            number = number / 10;
            unitIndex++;
        }
        String result = sb.toString();
        // 去掉"亿万"这类空的万位
        result = result.replace("亿万", "亿").replace("兆亿", "兆");
        return signum < 0 ? "负" + result : result;
    }
}
