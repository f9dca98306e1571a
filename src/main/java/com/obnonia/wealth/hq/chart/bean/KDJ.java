package com.obnonia.wealth.hq.chart.bean;

/**
 * One KDJ point: K, D and J (J = 3K - 2D), all defaulting to 0.
 */
public class KDJ {
    public float kValue;
    public float dValue;
    public float jValue;
}
