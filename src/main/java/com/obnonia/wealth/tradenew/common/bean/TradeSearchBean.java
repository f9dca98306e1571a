/*
 * Serializable search result for one security, holding zqmc, zqdm, a byte market, a trade market
 * and zqlb; isAddedSelf starts false.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.io.Serializable;

public class TradeSearchBean implements Serializable {
    public String zqmc;
    public String zqdm;
    public byte market;
    public int tradeMarket;
    public int zqlb;
    public boolean isAddedSelf = false;

    public TradeSearchBean() {
    }

    /**
     * Sets every field except isAddedSelf, which keeps its false default.
     */
    public TradeSearchBean(String zqmc, String zqdm, byte market, int tradeMarket, int zqlb) {
        this.zqmc = zqmc;
        this.tradeMarket = tradeMarket;
        this.zqdm = zqdm;
        this.market = market;
        this.zqlb = zqlb;
    }
}
