/*
 * Carries a list of watch-list stocks together with a date string, both as public fields.
 */
package com.obnonia.wealth.hq.utils;

import com.obnonia.wealth.hq.bean.SelfStockInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfCodeJson {
    public List<SelfStockInfo> mSelfList = new ArrayList<SelfStockInfo>();
    public String date;
}
