/*
 * Parses a market id string into an int, reading it as hexadecimal after "0x" or "0X" and as
 * decimal otherwise; null or empty input gives 0.
 */
package com.obnonia.wealth.tradenew.ipo.utils;

import android.text.TextUtils;

/**
 * 市场ID 转换
 * @des 市场 整形与16进制之间的切换
 */
public class MarketSwitchUtils {
    
    // 市场16进制的字符转整形数值的转换
    public static int marketStringToInt(String marketIdStr) {
        int marketInt = 0;
        if (!TextUtils.isEmpty(marketIdStr)) {
            // Everything after the first x is taken, so "0x1A" yields "1A" and then 26; a
            // non-numeric remainder makes parseInt throw.
            if (marketIdStr.contains("0x")) {
                int start = marketIdStr.indexOf("x") + 1;
                int end = marketIdStr.length();
                marketInt = Integer.parseInt(marketIdStr.substring(start, end), 16);
            } else if (marketIdStr.contains("0X")) {
                int start = marketIdStr.indexOf("X") + 1;
                int end = marketIdStr.length();
                marketInt = Integer.parseInt(marketIdStr.substring(start, end), 16);
            } else {
                marketInt = Integer.parseInt(marketIdStr, 10);
            }
        }
        
        return marketInt;
    }
}
