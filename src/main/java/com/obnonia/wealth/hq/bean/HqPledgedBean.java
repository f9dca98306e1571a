package com.obnonia.wealth.hq.bean;

/**
 * All dates are kept as strings; every field starts null or 0 until set.
 */
public class HqPledgedBean {
    public String stockCode;//股票代码
    public String fristTradeDate;//首日交易天
    public String endTradeDate;//到期交易天
    public String fristFinishDate;//首日完成天
    public String endFinishDate;//到期完成天
    public int dayPeriod;//天数
    public int market;//市场
}
