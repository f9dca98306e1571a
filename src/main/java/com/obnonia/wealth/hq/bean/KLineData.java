/*
 * Wraps a list of KLineInfo bars that starts empty.
 */
package com.obnonia.wealth.hq.bean;

import java.util.ArrayList;
import java.util.List;

public class KLineData {
	public List<KLineInfo> mKLineInfos = new ArrayList<>();
}
