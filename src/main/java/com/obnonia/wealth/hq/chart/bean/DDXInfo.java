/*
 * The DDX series for the shown window and its three smoothed lines, plus the max and min across
 * all four, as DDXModel fills them.
 */
package com.obnonia.wealth.hq.chart.bean;

import java.util.ArrayList;
import java.util.List;

public class DDXInfo {
    public float max;
    public float min;
    public List<Float> mShowXList = new ArrayList<>();
    public List<Float> mShowX1List = new ArrayList<>();
    public List<Float> mShowX2List = new ArrayList<>();
    public List<Float> mShowX3List = new ArrayList<>();
}
