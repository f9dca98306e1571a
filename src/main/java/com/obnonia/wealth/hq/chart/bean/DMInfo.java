/*
 * Four parallel DM line series (DI1, DI2, ADX and ADXR) with a shared max and min value range.
 */
package com.obnonia.wealth.hq.chart.bean;

import java.util.ArrayList;
import java.util.List;

public class DMInfo {
    public float max;
    public float min;
    public List<Float> mDI1List = new ArrayList<>();
    public List<Float> mDI2List = new ArrayList<>();
    public List<Float> mADXList = new ArrayList<>();
    public List<Float> mADXRList = new ArrayList<>();
}
