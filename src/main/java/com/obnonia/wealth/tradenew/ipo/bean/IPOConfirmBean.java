package com.obnonia.wealth.tradenew.ipo.bean;

/**
 * One title/value line of the IPO application confirm dialog, e.g. "申购总额：" and its amount.
 */
public class IPOConfirmBean {
    private String title;
    private String value;

    public IPOConfirmBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
