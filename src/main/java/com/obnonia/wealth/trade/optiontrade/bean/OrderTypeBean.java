/*
 * Pairs a price string with a name; the one-argument constructor leaves the name as the empty
 * string.
 */
package com.obnonia.wealth.trade.optiontrade.bean;

public class OrderTypeBean {
    /*
    * 委托价格
    */
    public String price = "";
    /*
     *申报数量
     */
    public String name = "";

    public OrderTypeBean(String price) {
        this.price = price;
    }

    public OrderTypeBean(String price, String name) {
        this.price = price;
        this.name = name;
    }

}
