/*
 * Trend series for one security, identified by zqdm, market and page id, with an initially empty
 * list of TrendInfo points.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class TrendData {
	public String zqdm;
	public byte market;
	public int pageId;
	public List<TrendInfo> mTrendInfos = new ArrayList<TrendInfo>();
}
