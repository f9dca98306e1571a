/*
 * Holds a flat set of string settings plus one boolean, with getters and setters that only store
 * and return each value and contain no other logic.
 */
package com.obnonia.wealth.tradenew.common.jsonbean;

public class StockjobberInfoConfigBean {
    private String name;
    /**
     * Kept independently of service_tel below; setting one never fills the other, so either can be
     * null while the other is set.
     */
    private String showservice_tel;
    private String riskgrade;
    private String risktext;
    private String icon;
    private String service_tel;
    private String tradecode;
    /**
     * A primitive boolean, so an unset value reads as false rather than null; its getter uses the
     * is- prefix that JavaBeans naming expects for booleans.
     */
    private boolean tradepassword_enable;

    public String getTradecode() {
        return tradecode;
    }

    public void setTradecode(String tradecode) {
        this.tradecode = tradecode;
    }

    public boolean isTradepassword_enable() {
        return tradepassword_enable;
    }

    public void setTradepassword_enable(boolean tradepassword_enable) {
        this.tradepassword_enable = tradepassword_enable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getShowservice_tel() {
        return showservice_tel;
    }

    public void setShowservice_tel(String showservice_tel) {
        this.showservice_tel = showservice_tel;
    }

    public String getRiskgrade() {
        return riskgrade;
    }

    public void setRiskgrade(String riskgrade) {
        this.riskgrade = riskgrade;
    }

    public String getRisktext() {
        return risktext;
    }

    public void setRisktext(String risktext) {
        this.risktext = risktext;
    }
}
