/*
 * One MACD point: DEA, DIF and BAR, plus the EMA1 and EMA2 values.
 */
package com.obnonia.wealth.hq.chart.bean;

public class MACD {
    public float DEA;
    public float DIF;
    public float BAR;
    public float EMA1;
    public float EMA2;
}
