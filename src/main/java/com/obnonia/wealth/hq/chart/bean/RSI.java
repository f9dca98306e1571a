/*
 * One RSI value with an isShow flag that starts false.
 */
package com.obnonia.wealth.hq.chart.bean;

public class RSI {
    public float value;
    public boolean isShow = false;
}
