/*
 * Holds one row of a detail list: two text labels, a StockItemData value, and a flag marking the
 * row as a divider.
 */
package com.obnonia.wealth.hq.bean;

public class FiveDetailItem {
    public StockItemData label2;
    public String label;
    public String label3;
    public boolean isDivider = false; // 是否是分割线

}
