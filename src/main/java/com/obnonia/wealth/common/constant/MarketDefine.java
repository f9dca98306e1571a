/*
 * Assigns integer ids to markets and groups some of them into a stock set and a futures set.
 * Single markets use 0 to 21, each value once, though they are not declared in numeric order. The
 * values 100 and 101 stand for groupings: both main boards, and delisted stocks. The two sets hold
 * bytes, and each int constant narrows implicitly because it fits in -128 to 127, so an id above
 * 127 could not be added to them without a cast.
 */
package com.obnonia.wealth.common.constant;

/**
 * Stocks are 1, 2, 18 and 19, and futures are 4, 6, 7 and 11 to 15; the markets 3, 5, 8, 10, 16,
 * 17, 20 and 21, and the ids 0, 9, 100 and 101, are in neither set.
 */
public class MarketDefine {

    /**
     * 无效市场
     */
    public static final int MARKET_NONE = 0;
    /**
     * 上证A股(基金)
     */
    public static final int MARKET_SH = 1; //上证
    /**
     * 深证A股
     */
    public static final int MARKET_SZ = 2; //深证

    /**
     * 深证主板和上海主板
     */
    public static final int MARKET_SZ_SH = 100;

    /**
     * 退市股
     */
    public static final int MARKET_TS = 101;

    /**
     * 港股
     */
    public static final int MARKET_HK = 3; //港股
    /**
     * 中金所
     */
    public static final int MARKET_CF = 4; //中金所
    /**
     * 自选
     */
    public static final int MARKET_ZB = 8;
    /**
     * 外汇
     */
    public static final int MARKET_FX = 5;
    /**
     * 无效市场
     */
    public static final int MARKET_BZ = 9;
    /**
     * 商品期货
     */
    public static final int MARKET_IC = 6;
    /**
     * 境外期货
     */
    public static final int MARKET_QH = 7;
    /**
     * 指数市场
     */
    public static final int MARKET_ZS = 10;
    /**
     * 香港期权
     */
    public static final int MARKET_HK_GPQH = 15;
    /**
     * 香港股指期货
     */
    public static final int MARKET_HK_GZQH = 14;
    /**
     * 香港利率期货
     */
    public static final int MARKET_HK_LLQH = 13;
    /**
     * 香港虚拟期货
     */
    public static final int MARKET_HK_XPQH = 12;
    /**
     * 香港主要指数
     */
    public static final int MARKET_HK_BK = 21;
    /**
     * 币种
     */
    public static final int MARKET_XJP = 11;
    /**
     * 美国
     */
    public static final int MARKET_US = 16;

    /**
     * 金融期货:沪深300
     */
    public static final int MARKET_GGT = 17;
    /**
     * SH股票期权
     */
    public static final int MARKET_SH_QQ = 18;
    /**
     * SZ股票期权
     */
    public static final int MARKET_SZ_QQ = 19;
    /**
     * 郑州商品期货
     */
    public static final int MARKET_GFZR = 20;
    /**
     * 股票市场
     */
    public static final byte[] STOCK_MARKETS = {MARKET_SH, MARKET_SZ, MARKET_SH_QQ, MARKET_SZ_QQ};
    /**
     * 期货市场
     */
    public static final byte[] FUTURES_MARKETS = {MARKET_CF, MARKET_IC, MARKET_QH, MARKET_XJP, MARKET_HK_XPQH, MARKET_HK_LLQH, MARKET_HK_GZQH, MARKET_HK_GPQH};
}
