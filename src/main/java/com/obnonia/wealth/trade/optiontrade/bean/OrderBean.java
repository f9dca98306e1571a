/*
 * Carries an order's fields on top of TradeBaseBean's account and password. Security type defaults
 * to 27, bdFlag to 0 and xqType to the empty string, so callers that leave them untouched still
 * send values.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

/**
 * 委托实体
 */

public class OrderBean extends  TradeBaseBean{
    /**
     * 股东账号
     */
    public String gdzh;
    /**
     * 合约代码
     */
    public String hydm;
    /**
     * 证券代码
     */
    public String zqdm;
    /**
     * 买卖类别
     */
    public int mmlb;
    /**
     * 开平仓标志
     */
    public int kpcFlag;
    /**
     * 委托价格
     */
    public String wtPrice;
    /**
     * 委托数量
     */
    public int wtNum;
    /**
     * 价格类别
     */
    public int jglb;
    /**
     * FOK标志
     */
    public int fokFlag;
    /**
     * 证券类别
     */
    public int zqType = 27;
    /**
     * 补单标志
     */
    public int bdFlag = 0;
    /**
     * 备兑数量
     */
    public String wtExcess;
    /**
     * 行权类别
     */
    public String xqType = "";
    public String wtbh;
    /**
     * 市场
     */
    public int market;
    /**
     * 委托日期
     */
    public String wtrq;

    /**
     * Masks the account and password with asterisks and joins labelled fields with no separators;
     * zqdm, wtExcess, xqType, bdFlag, wtbh and wtrq are not printed.
     */
    @Override
    public String toString() {
        return "资金账户：" + "******" + "交易密码：" + "******" + "股东账号：" + gdzh + "期权合约代码：" + hydm +
                "交易市场：" + market + "买卖类别：" + mmlb + "开平仓标志：" + kpcFlag + "委托价格：" + wtPrice +
                "委托数量：" + wtNum + "价格类别："+jglb + "FOK标识：" + fokFlag + "证券类型："+zqType;
    }
}
