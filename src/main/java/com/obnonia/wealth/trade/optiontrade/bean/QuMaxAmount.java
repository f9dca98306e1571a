/*
 * Carries order parameters for a quantity query on top of TradeBaseBean: holder account, contract,
 * market, side, open/close flag, covered flag, price, price type, security type and FOK flag. mmlb
 * and kpcFlag default to 1 and xqType to the empty string.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

public class QuMaxAmount extends TradeBaseBean {
    public String gdzh;
    public String hydm;
    public int market;
    public int mmlb = 1;
    public int kpcFlag = 1;

    /**
     * 补单标志
     * 0：正数  1：平仓 2：备兑
     */
    public int bdFlag;
    public String xqType = "";
    public String wtPrice;
    /**
     * 证券类型
     */
    public int zqlb;
    /**
     * 价格类型
     */
    public int jglb;
    /**
     * 是否fok
     */
    public int fokFlag;

    /**
     * Lists only the fields declared here, so zjzh and tradePwd from TradeBaseBean never appear.
     */
    @Override
    public String toString() {
        return "QuMaxAmount{" +
                "gdzh='" + gdzh + '\'' +
                ", hydm='" + hydm + '\'' +
                ", market=" + market +
                ", mmlb=" + mmlb +
                ", kpcFlag=" + kpcFlag +
                ", bdFlag=" + bdFlag +
                ", xqType='" + xqType + '\'' +
                ", wtPrice='" + wtPrice + '\'' +
                ", zqlb=" + zqlb +
                ", jglb=" + jglb +
                ", fokFlag=" + fokFlag +
                '}';
    }
}
