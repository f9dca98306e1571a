/*
 * Common request fields for the beans that extend it: request type, date range, paging start and
 * count, account number and trade password.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

public class TradeBaseBean {
    /**
     * 交易类型
     */
    public String type;
    /**
     * 数据开始日期
     */
    public String dataStart;
    /**
     * 数据结束日期
     */
    public String dataStop;
    /**
     * 开始条数
     */
    public int start;
    /**
     * 请求条数
     */
    public int requesNum;
    /**
     * 资金账号
     */
    public String zjzh;
    /**
     * 交易密码
     */
    public String tradePwd;
}
