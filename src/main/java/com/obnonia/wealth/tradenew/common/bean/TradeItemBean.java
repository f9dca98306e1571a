/*
 * Title and value pair for a list item, with a selection flag.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class TradeItemBean {
    public String title;
    public String value;
    public boolean isSelect;
}
