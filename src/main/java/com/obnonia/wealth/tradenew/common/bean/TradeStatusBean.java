package com.obnonia.wealth.tradenew.common.bean;

/**
 * One entry of the order-status picker on today's orders: a status name ("全部", "已成交", …)
 * with the number of orders in it, and whether it is the current choice.
 */
public class TradeStatusBean {
    private String name;
    private int count;
    private boolean selected;

    public TradeStatusBean(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    /**
     * The text shown in the header and the picker, e.g. "全部(3)".
     */
    public String getShowName() {
        return name + "(" + count + ")";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
