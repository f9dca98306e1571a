/*
 * Builds bands over 20 closes. The middle band is the 20-close mean. The upper and lower bands sit
 * 1.96 times the root mean square of each close's distance from its own middle band. The full
 * series is computed first, and then the window starting at startPos is copied out.
 */
package com.obnonia.wealth.hq.chart.model;

import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.bean.BOLLInfo;
import com.obnonia.wealth.hq.chart.bean.BOLLItem;

import java.util.ArrayList;
import java.util.List;

public class BOLLModel {
    private static final String TAG = BOLLModel.class.getSimpleName();
    private static final int N = 20;

    public static BOLLInfo BOLL_Cal(int startPos, int showNum, List<KLineInfo> mTotalKLines) {
        BOLLInfo bollInfo = new BOLLInfo();
        // With fewer than 20 bars, all three lists come back empty.
        if (mTotalKLines != null && mTotalKLines.size() >= N) {
            List<BOLLItem> itemList = new ArrayList<>();
            int totalSize = mTotalKLines.size();
            for (int i = 0; i < totalSize; i++) {
                BOLLItem item = new BOLLItem();
                // Bars 0..18 keep boll at its default of 0.
                if (i >= N - 1) {
                    float sum = 0;
                    for (int d = i - (N-1); d <= i; d++) {
                        KLineInfo info = mTotalKLines.get(d);
                        sum += (float) info.close;
                    }
                    item.boll = NumConverter.divide(sum, N, 2);
                }
                itemList.add(item);
            }
            int N2 = 2 * N - 2;
            for (int i = 0; i < totalSize; i++) {
                BOLLItem item = itemList.get(i);
                // Starts at 38 so that every bar in the 20-bar window, i-19 onward, already has a
                // real middle band; at 38 that window is bars 19..38. Earlier bars keep both outer
                // bands at 0.
                if (i >= N2) {
                    float sum = 0;
                    float sumN = 0;
                    for (int d = i - (N-1); d <= i; d++) {
                        sumN += Math.pow(mTotalKLines.get(d).close - itemList.get(d).boll, 2);
                    }
                    double tmp = sumN / N;
                    sum = NumConverter.multiply(Math.sqrt(tmp), 1.96f);
                    item.uBoll = item.boll + sum;
                    item.dBoll = item.boll - sum;
                }
            }
            for (int i = startPos; i < startPos + showNum && i < mTotalKLines.size(); i++) {
                // The check applies to the whole window, so a startPos under 19 leaves every list
                // empty even when later bars have bands.
                if (startPos >= N - 1) {
                    bollInfo.mBollList.add(itemList.get(i).boll);
                    bollInfo.mUBollList.add(itemList.get(i).uBoll);
                    bollInfo.mDBollList.add(itemList.get(i).dBoll);
                }
            }
        }
        return bollInfo;
    }
}
