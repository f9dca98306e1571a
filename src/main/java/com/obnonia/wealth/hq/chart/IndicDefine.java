/*
 * Integer codes naming chart indicator types. IndicTrendUtils also uses the KDJ code for the
 * intraday main-force value and the MACD code for the volume ratio.
 */
package com.obnonia.wealth.hq.chart;

/**
 * 指标类型定义
 */

public class IndicDefine
{
    public static final int VOL = 1;
    public static final int AMT = 2;
    public static final int MACD = 3;
    public static final int KDJ = 4;
    public static final int RSI = 5;

    public static final int BOLL = 6; // boll
    public static final int WR = 7; // wr
    public static final int BIAS = 8; // bias
    public static final int CCI = 9; // cci
    public static final int DMI = 10; // dmi
    public static final int DDX = 11; // ddx
    public static final int MA = 12; // ma
}
