/*
 * Holds an order's fee amounts as strings, as given.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class OrderFeeBean {
    public String tradeFee;//交易费
    public String taxFee;//印花税
}
