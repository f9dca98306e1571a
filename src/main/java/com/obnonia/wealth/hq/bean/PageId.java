package com.obnonia.wealth.hq.bean;

/**
 * 页面ID
 */
public class PageId {
    /**
     * Plain int ids 1 through 15; each must stay distinct because page ids are compared as ints,
     * so new pages need unused values.
     */
    public static final int PLATE = 1; // 板块id
    public static final int ZF = 2; // 涨幅榜
    public static final int DF = 3; // 跌幅榜
    public static final int ZX = 4; // 最新
    public static final int HUSHEN = 5; // 沪深
    public static final int INDEX = 6; // 指数榜单用
    public static final int OTHER = 7; // 其他榜单用
    public static final int ZF_5 = 8;  // 5分钟涨幅榜
    public static final int ZLLR = 9; // 主力资金流入
    public static final int ZLLC = 10; // 主力资金流出
    public static final int HSL = 11; // 换手率榜
    public static final int LB = 12;  // 量比榜
    public static final int CJE = 13; // 成交额
    public static final int USZF = 14;// 美股涨幅
    public static final int USDF = 15;// 美股跌幅;
}
