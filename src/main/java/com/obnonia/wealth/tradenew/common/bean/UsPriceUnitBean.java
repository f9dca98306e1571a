/*
 * One price unit band with its maximum and minimum values as doubles.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class UsPriceUnitBean {
    public String priceunit;
    public double maxvalue;
    public double minvalue;
}
