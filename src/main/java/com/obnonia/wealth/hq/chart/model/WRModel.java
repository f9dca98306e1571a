/*
 * Computes Williams %R per K-line. For each bar, the highest high and lowest low over a window of
 * day bars ending at it (or starting from the first bar while fewer exist) are compared with its
 * close. WR_DAY returns values only for the visible range and scans its own window instead of
 * using the list helpers.
 */
package com.obnonia.wealth.hq.chart.model;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.ArrayList;
import java.util.List;

public class WRModel {

    /**
     * Returns one value per bar: the highest high among bars max(0, i − day + 1) through i. max
     * starts at 0, so the result is never below 0.
     */
    public List<Integer> getMaxHighList(List<KLineInfo> mTotalKLines, int day) {
        List<Integer> maxHighList = new ArrayList<>();
        int i = 0;
        for (KLineInfo kInfo : mTotalKLines) {
            int max = 0;
            if (i < day) {
                for (int m = 0; m <= i; m++) {
                    max = Math.max(max, mTotalKLines.get(m).high);
                }
            } else {
                for (int d = i - (day - 1); d <= i; d++) {
                    max = Math.max(max, mTotalKLines.get(d).high);
                }
            }
            maxHighList.add(max);
            i++;
        }
        return maxHighList;
    }

    /**
     * Uses the same window as getMaxHighList but for the lowest low; it starts from the bar's own
     * low, which always lies in the window.
     */
    public List<Integer> getMinLowList(List<KLineInfo> mTotalKLines, int day) {
        List<Integer> minLowList = new ArrayList<>();
        int i = 0;
        for (KLineInfo kInfo : mTotalKLines) {
            int min = kInfo.low;
            if (i < day) {
                for (int m = 0; m <= i; m++) {
                    min = Math.min(min, mTotalKLines.get(m).low);
                }
            } else {
                for (int d = i - (day - 1); d <= i; d++) {
                    min = Math.min(min, mTotalKLines.get(d).low);
                }
            }
            minLowList.add(min);
            i++;
        }
        return minLowList;
    }

    /**
     * Combines the two window lists with each close into %R values rounded to 2 decimals.
     */
    public void getWRList(List<KLineInfo> mTotalKLines, int day) {
        List<Integer> maxHighList = getMaxHighList(mTotalKLines, day);
        List<Integer> minLowList = getMinLowList(mTotalKLines, day);
        List<Float> mWRList = new ArrayList<>();
        int i = 0;
        for (KLineInfo kInfo : mTotalKLines) {
            int maxh = maxHighList.get(i);
            int minl = minLowList.get(i);
            mWRList.add(NumConverter.FloatDecimal((maxh - kInfo.close) * 100, (maxh - minl),2));
            i++;
        }
    }

    /**
     * W%R = (Hn-Ct)/(Hn-Ln)*100。 Ct是当天的收盘价，Hn是N日内的最高价，Ln是N日内的最低价。
     * @param day 天数 
     */
    public static List<Float> WR_DAY(int startPos, int showNum, List<KLineInfo> mTotalKLines, int day, StockInfo stockInfo)
    {
        List<Float> mWRList = new ArrayList<>();
        if (mTotalKLines != null) {
            // Only existing bars in [startPos, startPos + showNum) are computed, so the result has
            // at most showNum entries; a null list gives an empty result.
            for(int i = startPos; i<startPos+showNum && i< mTotalKLines.size(); i++) {
                KLineInfo kInfo = mTotalKLines.get(i);
                int maxh=0;
                int minl= kInfo.low;
                // Early bars use every bar from the first one; when i equals day − 1, both
                // branches cover bars 0 to i.
                if (i < day - 1) {
                    for (int m = 0; m <= i; m++) {
                        KLineInfo info = mTotalKLines.get(m);
                        maxh = Math.max(maxh, info.high);
                        minl = Math.min(minl, info.low);
                    }
                } else {
                    for (int d = i - (day - 1); d <= i; d++) {
                        KLineInfo info = mTotalKLines.get(d);
                        maxh = Math.max(maxh, info.high);
                        minl = Math.min(minl, info.low);
                    }
                }

                // Example with day 14: window high 120, low 100 and close 105 give (15 × 100) / 20
                // = 75. The decimal count comes from StockUtils.getIndexPointDot.
                mWRList.add(NumConverter.FloatDecimal((maxh - kInfo.close) * 100, (maxh - minl),
                            StockUtils.getIndexPointDot(stockInfo)));
            }
                L.i("MAList size:" + mWRList.size());
        }
        return mWRList;
    }
}
