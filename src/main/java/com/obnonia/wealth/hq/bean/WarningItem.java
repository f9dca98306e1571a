/*
 * One row of an alert settings list: a switch state, text fields, an optional edit box and an
 * optional StockInfo. type is fixed at construction, has no setter and is read through getType.
 * Each of the five constructors sets type plus a different subset of the other fields, leaving the
 * rest at their defaults.
 */
package com.obnonia.wealth.hq.bean;

public class WarningItem {
    public boolean isOn = false;//开关是否选中
    public String info;
    public boolean isVisibleEdit = false;//编辑框是否可视
    public String hintText;
    public StockInfo mStock;//股票信息
    public String label;
    private int type;

    public WarningItem(int type) {
        this.type = type;
    }

    public WarningItem(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public WarningItem(int type, String label, String info) {
        this.type = type;
        this.label = label;
        this.info = info;
    }

    /**
     * Among the constructors, only this one sets isVisibleEdit; the others leave it false.
     */
    public WarningItem(int type, String label, String hintText, boolean isVisibleEdit) {
        this.type = type;
        this.label = label;
        this.hintText = hintText;
        this.isVisibleEdit = isVisibleEdit;
    }
    public WarningItem(int type, StockInfo stockInfo) {
        this.type = type;
        this.mStock = stockInfo;
    }
    public int getType() {
        return type;
    }
}
