/*
 * Position query request: a contract code and market plus a flag choosing normal, exercising or
 * conversion positions, defaulting to 0.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

/**
 * 功能：持仓查询信息实体
 */

public class TradePosition extends TradeBaseBean {
    public String hydm;
    public int market;
    /**
     * 持仓切换 0：正常持仓  1：行权中 2:转换开仓 3:证券转换平仓
     */
    public int flag = 0;

    /**
     * Prints only hydm, market and flag, leaving out every inherited field.
     */
    @Override
    public String toString() {
        return "TradePosition{" +
                "hydm='" + hydm + '\'' +
                ", market=" + market +
                ", flag=" + flag +
                '}';
    }
}
