/*
 * Holds the KDJ points of the visible window together with their shared max and min, both starting
 * at zero.
 */
package com.obnonia.wealth.hq.chart;

import com.obnonia.wealth.hq.chart.bean.KDJ;

import java.util.ArrayList;
import java.util.List;

public class KDJDraw {
    public List<KDJ> indicList;
    public float maxValue = 0f;
    public float minValue = 0f;

    public KDJDraw() {
        indicList = new ArrayList<KDJ>();
    }

}
