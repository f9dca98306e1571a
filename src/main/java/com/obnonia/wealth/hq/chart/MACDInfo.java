/*
 * Holds a list of MACD points with the max and min bounding them.
 */
package com.obnonia.wealth.hq.chart;

import com.obnonia.wealth.hq.chart.bean.MACD;

import java.util.ArrayList;
import java.util.List;

public class MACDInfo {
    public List<MACD> MACDList = new ArrayList<>();
    public float maxValue = 0f;
    public float minValue = 0f;
}
