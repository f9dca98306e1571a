/*
 * One bar's DDX value and its three smoothed values, both rounded and raw.
 */
package com.obnonia.wealth.hq.chart.bean;

public class DDXItem {
    public float x;
    public float x1;
    public float ema1Y;
    public float x2;
    public float ema2Y;
    public float x3;
    public float ema3Y;
}
