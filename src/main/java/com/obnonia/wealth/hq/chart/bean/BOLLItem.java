/*
 * One bar's middle, upper and lower band values, all defaulting to 0.
 */
package com.obnonia.wealth.hq.chart.bean;

public class BOLLItem {
    public float boll;
    public float uBoll;
    public float dBoll;
}
