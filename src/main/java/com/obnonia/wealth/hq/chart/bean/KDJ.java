package com.obnonia.wealth.hq.chart.bean;

/**
 * Plain holder of three floats for one KDJ point, all defaulting to 0.
 */
public class KDJ {
    public float m;
    public float n;
    public float p;
}
