package com.obnonia.wealth.trade.stocktrade.pledge.bean;

/**
 * 股票质押保证金计算返回信息
 */

public class AssureMoneyBean {
    public String stockcode;//股票代码
    public String market;//市场
    /**
     * PledgeAddFragment shows this as the available quantity when stockcode matches the input.
     */
    public String mortgageAmount;//可申报质押数量
    public String marginMoney;//可用保证金金额
    public String assureRate;
    public String newPrice;//最新价
    public String useAssurePrice;//折算价
}
