/*
 * Holds integer ids for app pages and tabs, with values running from 0 to 16 and no gaps.
 */
package com.obnonia.wealth.common.utils;

public class PageID {

    /**
     * Each value must stay unique, because ResIDUtils uses these constants as switch case labels,
     * and two equal labels in one switch fail to compile.
     */
    public static final int SY = 0;	   // 首页
    public static final int SELF = 1;  // 自选股
    public final static int HQ = 2;	   // 行情
    public static final int NEWS = 3;  // 资讯
    public final static int MINE = 4;  // 我的
    public static final int TRADE = 5;			//交易
    public static final int RANK = 6;			//排行页面
    public static final int INDEX = 7;			//行情指数页面
    public final static int OTHER = 8;          //其他页面

    public final static int HUSHEN = 9;
    public final static int HK = 10;

    public static final int US = 11;  // 美股

    public static final int INDEX2 = 12;			//行情指数页面

    public static final int HS2 = 13;			//行情沪深2.0页面

    public final static int SETTING = 14;        // 设置页
    public final static int INFOWEB = 15;        // 资讯网页
    public static final int LIVE = 16; // 直播


}
