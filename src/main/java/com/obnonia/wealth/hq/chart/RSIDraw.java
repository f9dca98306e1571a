/*
 * Holds two RSI point lists with a shared max and min, both starting at 0.
 */
package com.obnonia.wealth.hq.chart;

import com.obnonia.wealth.hq.chart.bean.RSI;

import java.util.ArrayList;
import java.util.List;

public class RSIDraw {
    public float maxValue = 0;
    public float minValue = 0;
    public List<RSI> RSI6List = new ArrayList<>();
    public List<RSI> RSI12List = new ArrayList<>();
}
