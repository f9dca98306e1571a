package com.obnonia.wealth.trade.optiontrade.bean;

/**
 * 功能：期权合约详情后台返回的数据
 *
 */

public class OptionDetailInfo{
    /**
     * 合约代码
     */
    public String hydm;
    /**
     * 证券代码
     */
    public String zqdm;
    /**
     * 证券名称
     */
    public String zqmc;
    /**
     * 合约名称
     */
    public String hyName;
    /**
     * 证券类别
     */
    public String hyTypeName;
    /**
     * 证券类别
     */
    public String hyType;
    /**
     * 期权类型
     */
    public String xqModeName;
    /**
     * 期权类型
     */
    public String xqMode;
    /**
     * 合约代码ID
     */
    public String hydmID;
    /**
     * 行权价格
     */
    public String xqPrice;
    /**
     * 停牌标志
     */
    public int stopFlag;
    /**
     * 单位最小价格
     */
    public String dwbjzPrice;
    /**
     * 交易开始日
     */
    public String jyStarDate;
    /**
     * 交易结束日
     */
    public String jyEndDate;
    /**
     * 行权开始日
     */
    public String xqStarDate;
    /**
     * 行权结束日
     */
    public String xqEndDate;
    /**
     * 持仓变动标志
     */
    public int changeFlag;
    /**
     * 认购单位
     */
    public int unit;
    /**
     * 市场
     */
    public int marke;

}
