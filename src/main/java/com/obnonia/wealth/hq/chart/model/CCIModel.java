/*
 * Computes a CCI value for each bar in the window from its typical price, (close+low+high)/3. The
 * value is the gap between that price and the mean typical price over day bars, divided by 0.015
 * times the mean absolute deviation. Each bar rescans its own window, so the cost grows with
 * showNum times day.
 */
package com.obnonia.wealth.hq.chart.model;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.ArrayList;
import java.util.List;

public class CCIModel {
    private static final String TAG = CCIModel.class.getSimpleName();

    public static List<Float> CCI_DAY(int startPos, int showNum, List<KLineInfo> mTotalKLines, int day, StockInfo stockInfo) {
        List<Float> mCCIList = new ArrayList<>();
        if (mTotalKLines != null) {
            for (int i = startPos; i < startPos + showNum && i < mTotalKLines.size(); i++) {
                KLineInfo kInfo = mTotalKLines.get(i);
                float curAvg = (kInfo.close + kInfo.low + kInfo.high) / 3f;
                float ma = 0;
                float sum = 0;
                float sum2 = 0;
                // Warm-up before bar day-1: ma averages typical prices from bar 0, and the divisor
                // uses the signed gap ma - curAvg instead of a mean deviation.
                if (i < (day - 1)) {
                    for (int m = 0; m <= i; m++) {
                        KLineInfo info = mTotalKLines.get(m);
                        float avg = (info.close + info.low + info.high) / 3f;
                        sum += avg;
                    }
                    ma = sum / (i + 1);
                    sum2 = ma - curAvg;
                } else {
                    for (int d = i - (day - 1); d <= i; d++) {
                        KLineInfo info = mTotalKLines.get(d);
                        float avg = (info.close + info.low + info.high) / 3f;
                        sum += avg;
                    }
                    ma = sum / day;
                    // The deviation pass needs the finished ma from the loop above, so the two
                    // loops cannot be merged.
                    for (int d = i - (day - 1); d <= i; d++) {
                        KLineInfo info = mTotalKLines.get(d);
                        float avg = (info.close + info.low + info.high) / 3f;
                        sum2 += Math.abs(avg - ma);
                    }
                    sum2 = sum2 / day;
                }
                // Passes the numerator, the divisor and the stock's point digits to
                // NumConverter.FloatDecimal.
                mCCIList.add(NumConverter.FloatDecimal(curAvg - ma, 0.015f * sum2, StockUtils.getIndexPointDot(stockInfo)));
            }
            L.i(TAG, "CCIList size:" + mCCIList.size());
        }
        return mCCIList;
    }
}
