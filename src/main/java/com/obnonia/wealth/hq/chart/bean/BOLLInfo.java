/*
 * Parallel lists of middle, upper and lower band values that BOLLModel fills for the shown window.
 */
package com.obnonia.wealth.hq.chart.bean;

import java.util.ArrayList;
import java.util.List;

public class BOLLInfo {
    public List<Float> mBollList = new ArrayList<>();
    public List<Float> mUBollList = new ArrayList<>();
    public List<Float> mDBollList = new ArrayList<>();
}
