/*
 * One moving-average value with two flags, isShow and isDisConnect, both false by default.
 */
package com.obnonia.wealth.hq.chart.bean;

public class MA {
    public float value;
    public boolean isShow = false;
    public boolean isDisConnect = false;
}
