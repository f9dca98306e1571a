/*
 * Pairs two int ids with a market name and icon, behind getters and setters that only store and
 * return them; unset ids read as 0.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

public class TradeHqMarketConfigBean {
    /**
     * The two ids are independent fields; nothing here maps one onto the other.
     */
    private int trade_mid;
    private int hq_mid;
    private String market_name;
    private String icon;

    public int getTrade_mid() {
        return trade_mid;
    }

    public void setTrade_mid(int trade_mid) {
        this.trade_mid = trade_mid;
    }

    public int getHq_mid() {
        return hq_mid;
    }

    public void setHq_mid(int hq_mid) {
        this.hq_mid = hq_mid;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
