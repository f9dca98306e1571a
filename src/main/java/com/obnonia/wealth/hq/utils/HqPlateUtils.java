/*
 * Maps a stock type to its quote-panel title: 0, 1, 6, 7 and 10 share the index title, 2 and 11
 * have their own, and any other type returns "dish".
 */
package com.obnonia.wealth.hq.utils;

/***
 * 用于处理各种板块，盘口的通用方法
 */
public class HqPlateUtils {

    public static String getHqPlateConfigTitle(int stockType) {
        String type = "dish";
        switch (stockType) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 10:
                type = "指数盘口";
                break;
            case 2:
                type = "板块盘口";
                break;
            case 11:
                type = "沪深质押式回购盘口";
                break;
            default:
                break;
        }

        return type;
    }
}
