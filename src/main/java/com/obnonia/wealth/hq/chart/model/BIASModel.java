/*
 * Computes BIAS, the percent gap between each close and its moving average of closes, and a
 * 6-point average of that BIAS. Both return only the bars from startPos for showNum bars. Both
 * methods share one warm-up rule: until a full period exists, the mean covers every value from
 * index 0. BIAS_MA_6 calls BIAS_DAY over the whole series so that its early averages can reach
 * values before startPos.
 */
package com.obnonia.wealth.hq.chart.model;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.ArrayList;
import java.util.List;

public class BIASModel {
    private static final String TAG = BIASModel.class.getSimpleName();

    /**
     * Returns an empty list for null input or for a startPos past the end; the window is clipped
     * at the last bar.
     */
    public static List<Float> BIAS_DAY(int startPos, int showNum, List<KLineInfo> mTotalKLines, int day, StockInfo stockInfo) {
        List<Float> mBIASList = new ArrayList<>();
        if (mTotalKLines != null) {
            for (int i = startPos; i < startPos + showNum && i < mTotalKLines.size(); i++) {
                KLineInfo kInfo = mTotalKLines.get(i);
                float ma = 0;
                float sum = 0;
                // Warm-up: with day 6 and i 2, ma is the mean of closes 0..2, divided by 3.
                if (i < (day - 1)) {
                    for (int m = 0; m <= i; m++) {
                        KLineInfo info = mTotalKLines.get(m);
                        sum += info.close;
                    }
                    ma = sum / (i + 1);
                } else {
                    for (int d = i - (day - 1); d <= i; d++) {
                        KLineInfo info = mTotalKLines.get(d);
                        sum += info.close;
                    }
                    ma = sum / day;
                }
                // BIAS = (close - ma) * 100 / ma, at the stock's point digits; a close of 11 over
                // an ma of 10 gives 10.
                mBIASList.add(NumConverter.divideF((kInfo.close - ma) * 100, ma, StockUtils.getIndexPointDot(stockInfo)));
            }
            L.i(TAG, "BIASList size:" + mBIASList.size());
        }

        return mBIASList;
    }
    public static List<Float> BIAS_MA_6(int startPos, int showNum, List<KLineInfo> mTotalKLines, StockInfo stockInfo) {
        List<Float> mA6List = new ArrayList<>();
        if (mTotalKLines != null) {
            // This always starts at bar 0, so a window that starts late still averages its six
            // preceding BIAS values.
            List<Float> mBIASList = BIAS_DAY(0, mTotalKLines.size(), mTotalKLines, 6, stockInfo);
            for (int i = startPos; i < startPos + showNum && i < mBIASList.size(); i++) {
                float bias1Tmp = 0;
                float sum = 0;
                // For i 3 the average is (b0+b1+b2+b3)/4; from i 5 on, it is the last six values
                // divided by 6.
                if (i < (6-1)){
                    for (int m = 0; m <= i; m++) {
                        bias1Tmp = mBIASList.get(m);
                        sum += bias1Tmp;
                    }
                    mA6List.add(NumConverter.divideF(sum, i + 1, StockUtils.getIndexPointDot(stockInfo)));
                } else {
                    for (int d = i - (6-1); d <= i; d++) {
                        bias1Tmp = mBIASList.get(d);
                        sum += bias1Tmp;
                    }
                    mA6List.add(NumConverter.divideF(sum, 6.0F, StockUtils.getIndexPointDot(stockInfo)));
                }
            }
            L.i(TAG, "MA6 size:" + mA6List.size());
        }
        return mA6List;
    }
}
