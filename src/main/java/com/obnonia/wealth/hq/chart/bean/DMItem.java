/*
 * One bar's four DM values, each preset to -1 until set.
 */
package com.obnonia.wealth.hq.chart.bean;

public class DMItem {
    public float DI1 = -1;
    public float DI2 = -1;
    public float ADX = -1;
    public float ADXR = -1;
}
