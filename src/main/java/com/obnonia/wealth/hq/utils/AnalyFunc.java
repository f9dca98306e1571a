/*
 * Computes a simple moving average of closing prices over maData bars for a K-line list. It then
 * returns only the slice being displayed. MA_DAY averages each bar with the maData-1 bars before
 * it and hides bars that lack a full window. At the first bar flagged isDisConnect, calCqMA takes
 * over the rest of the list. It restarts the averages at that bar and recurses at each later
 * disconnect. Each input bar yields exactly one MA entry, so the full list lines up index for
 * index with mTotalKLines before the startPos/showSize slice is taken.
 */
package com.obnonia.wealth.hq.utils;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.bean.MA;

import java.util.ArrayList;
import java.util.List;

public final class AnalyFunc {

    /**
     * A null input returns an empty list. maData is expected to be at least 1.
     */
    public static List<MA> MA_DAY(List<KLineInfo> mTotalKLines, int maData, int startPos, int showSize) {
        List<MA> MAList = new ArrayList<>();
        float dValue = 0;
        if (mTotalKLines != null) {
            List<KLineInfo> cqlines = new ArrayList<>();
            for (int nIndex = 0, nCount = mTotalKLines.size(); nIndex < nCount; nIndex++) {
                MA mKLineMA = new MA();
                mKLineMA.isDisConnect = mTotalKLines.get(nIndex).isDisConnect;
                if (!mKLineMA.isDisConnect) {
                    //算出之前maData天的收盘价总和
                    if (nIndex < maData - 1) {
                        // Bars before a full window are hidden, and value keeps the MA default.
                        mKLineMA.isShow = false;
                    } else {
                        // The window sum is recomputed from scratch for each bar. For example,
                        // with maData 5 and nIndex 4 it sums closes 0..4 and divides by 5.
                        for (int Index = nIndex - (maData - 1); Index <= nIndex; Index++) {
                            //算出maData日中收盘价
                            dValue += (float) mTotalKLines.get(Index).close;
                        }
                        mKLineMA.isShow = true;
                        mKLineMA.value = dValue / maData;
                    }
                    MAList.add(mKLineMA);
                } else {
                    // Copies the remaining bars, starting with the disconnecting one, so calCqMA
                    // adds one MA per bar and keeps MAList aligned. The break stops this loop from
                    // adding them twice.
                    for (int i = nIndex; i < nCount; i++) {
                        cqlines.add(mTotalKLines.get(i));
                    }
                    calCqMA(cqlines, maData, MAList);
                    break;
                }
                // Resets the sum so the next bar's window starts from zero.
                dValue = 0;
            }

            L.i("MAList size:" + MAList.size());
            List<MA> maResultList = new ArrayList<>();
            // Takes bars startPos to startPos+showSize-1, clipped at the list size. A startPos
            // past the end returns an empty list.
            for (int i = startPos, total = mTotalKLines.size(); i < startPos + showSize && i < total; i++) {
                maResultList.add(MAList.get(i));
            }

            return maResultList;
        } else {
            return MAList;
        }
    }

    /**
     * Appends to MAList one MA per bar of a segment that starts at a disconnect. Each value is
     * shown, and early bars use a partial average instead of being hidden. Recursion depth grows
     * by one for each later disconnect.
     */
    private static void calCqMA(List<KLineInfo> mTotalKLines, int maData, List<MA> MAList) {
        int nIndex = 0;
        float dValue = 0;
        int nCount = mTotalKLines.size();
        List<KLineInfo> cqlines = new ArrayList<>();
        for (KLineInfo item : mTotalKLines) {
            MA mKLineMA = new MA();
            mKLineMA.isShow = true;
            mKLineMA.isDisConnect = item.isDisConnect;
            // the first line of a segment always starts it, later disconnects start a new segment
            if (mKLineMA.isDisConnect && nIndex != 0) {
                // The tail from this bar goes to a recursive call, and break stops this level from
                // handling those bars again.
                cqlines.clear();
                for (int i = nIndex; i < nCount; i++) {
                    cqlines.add(mTotalKLines.get(i));
                }
                calCqMA(cqlines, maData, MAList);
                break;
            } else {
                //算出之前maData天的收盘价总和
                if (nIndex < maData - 1) {
                    // Averages all bars so far while the window is not yet full. For example, with
                    // maData 5 and nIndex 2 it sums closes 0..2 and divides by 3.
                    for (int Index = 0; Index <= nIndex; Index++) {
                        dValue += (float) mTotalKLines.get(Index).close;
                    }
                    mKLineMA.value = dValue / (nIndex + 1);
                } else {
                    for (int Index = nIndex - (maData - 1); Index <= nIndex; Index++) {
                        //算出maData日中收盘价
                        dValue += (float) mTotalKLines.get(Index).close;
                    }
                    mKLineMA.value = dValue / maData;
                }
                MAList.add(mKLineMA);
                dValue = 0;
                nIndex++;
            }
        }
    }
}
