/*
 * Turns the selected position of each option-list filter (type, expiry, moneyness, activity) into
 * its Chinese label. Each method is an independent switch in which -1 and any unmatched position
 * both give "全部".
 */
package com.obnonia.wealth.hq.utils;

/**
 * 筛选条件文字
 */

public class HybjFilterUtils {

    /**
     * 获取类型筛选项
     * @param selectPos
     * @return
     */
    public static String byKeyGetHyType(int selectPos){
        // Positions of 2 or higher, or below -1, also fall back to "全部".
        String type = "全部";
        switch (selectPos){
            case -1://全部
                type = "全部";
                break;
            case 0://认购
                type = "认购";
                break;
            case 1://认沽
                type = "认沽";
                break;
        }
        return type;
    }

    /**
     * 获取到期日筛选项
     * @param selectPos
     * @return
     */
    public static String byKeyGetHyDate(int selectPos){
        // Positions 0 to 3 map in order to 当月, 下月, 下季 and 隔季; 4 or more returns "全部".
        String date = "全部";
        switch (selectPos){
            case -1://全部
                date = "全部";
                break;
            case 0://当月
                date = "当月";
                break;
            case 1://下月
                date = "下月";
                break;
            case 2://下季
                date = "下季";
                break;
            case 3://隔季
                date = "隔季";
                break;
        }
        return date;
    }

    /**
     * 获取虚实度筛选项
     * @param selectPos
     * @return
     */
    public static String byKeyGetHyXsd(int selectPos){
        // Positions 0 to 5 run from 深实值 to 深虚值, so the menu order must match this sequence.
        String xsd = "全部";
        switch (selectPos){
            case -1://全部
                xsd = "全部";
                break;
            case 0://深实值
                xsd = "深实值";
                break;
            case 1://中实值
                xsd = "中实值";
                break;
            case 2://浅实值
                xsd = "浅实值";
                break;
            case 3://浅虚值
                xsd = "浅虚值";
                break;
            case 4://中虚值
                xsd = "中虚值";
                break;
            case 5://深虚值
                xsd = "深虚值";
                break;
        }
        return xsd;
    }

    /**
     * 获取活跃度筛选项
     * @param selectPos
     * @return
     */
    public static String byKeyGetHyHyd(int selectPos){
        // Only positions 0 to 2 carry an activity level; the default branch keeps "全部".
        String hyd = "全部";
        switch (selectPos){
            case -1://全部
                hyd = "全部";
                break;
            case 0://非常活跃
                hyd = "非常活跃";
                break;
            case 1://较活跃
                hyd = "较活跃";
                break;
            case 2://不活跃
                hyd = "不活跃";
                break;
            default:
                break;

        }
        return hyd;
    }
}
