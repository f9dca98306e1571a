/*
 * Pairs a StockInfo with its list of TrendInfo points for one grid cell.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 自选GridView数据结构
 */

public class SelfGridBean {
    public StockInfo stockInfo;
    public List<TrendInfo> mTrendInfos = new ArrayList<>();

    /**
     * Builds a new StockInfo instead of sharing the given one, and sets only the name, code,
     * market, price, high, low, multiplier, zf, average and count fields; all other fields keep
     * the no-argument constructor's values.
     */
    public void copyStock(StockInfo stock) {
        stockInfo = new StockInfo();
        stockInfo.zqmc = stock.zqmc;// 证券名称
        stockInfo.zqdm = stock.zqdm;// 证券代码
        stockInfo.market = stock.market;
        stockInfo.now = stock.now;// 现价
        stockInfo.yesterday = stock.yesterday;// 昨收股票
        stockInfo.high = stock.high;// 最高
        stockInfo.low = stock.low;// 最低
        stockInfo.priceTimes = stock.priceTimes;// 价格倍数
        stockInfo.zf = stock.zf;
        stockInfo.average = stock.average; // 均价
        stockInfo.minuteCount = stock.minuteCount; // 缺省个数
    }
}
