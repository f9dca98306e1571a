/*
 * A single label and value pair shown as one detail row.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

public class DetailInfo {
    /**
     * 属性
     */
    public String lable;
    /**
     * 内容
     */
    public String value;


}
