/*
 * Holds the number and the message returned for one entrusted order.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class OrderResultBean {
    public String enrustNo;//委托编号
    public String entrustMsg;//委托结果
}
