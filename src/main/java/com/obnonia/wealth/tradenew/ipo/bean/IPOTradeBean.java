/*
 * Serializable row of the IPO subscription list; being Serializable, it can be put in an Intent or
 * Bundle extra. IPO2521Presenter fills only stockCode, stockName, finanPercen and exchangeNum, so
 * the other fields stay null or 0 on that path. exchangeNum is 9 when the reply had no market
 * string.
 */
package com.obnonia.wealth.tradenew.ipo.bean;

import java.io.Serializable;

public class IPOTradeBean implements Serializable {
    public String stockCode;
    //证券名称
    public String stockCName;
    /**
     * 交易日期
     */
    public String tradeDate;
    //证券名称
    public String stockName;
    /**
     * 市场代码
     */
    public int exchangeNum;

    public String entrustNo;
    public String entrustAmount;
    public String entrustMoney;
    //申购状态
    public String status;
    public String refundAmount;
    public String filedAmount;
    public int applyType;

    /**
     融资比例

     */
    public String finanPercen;

    /**
     * 中签数量
     */
    public String filedyQty;

    public int refundStatus;

    //申购开始时间
    public String appStartDate;
    //申购结束日期
    public String appEndDate;

    public String moneyType;
    public String moneyName;
    public String applyFee;

    /**
     * 融资金额
     */
    public String financeTotal;
    public String financeRate;

    //换购汇率
    public String exchangeRate;


}
