/*
 * Computes the DMI indicator (+DI, −DI, ADX and ADXR) over the whole K-line list with a fixed
 * period of 7, then copies only the visible window into a DMInfo for drawing. DMI_Cal first fills
 * per-bar arrays for true range and directional movement, then smooths them, then derives DI, DX,
 * ADX and ADXR bar by bar. Finally it slices startPos..startPos+showNum and tracks the min and max
 * for the chart's vertical scale.
 */
package com.obnonia.wealth.hq.chart.model;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.bean.DMInfo;
import com.obnonia.wealth.hq.chart.bean.DMItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋向指标(DMI)
 * <p>
 * DMI指标通过分析股票的最高价、最低价和收盘价计算得出。其中，＋DI和－DI分别代表着多方与空方的能力。
 * ＡDX主要反映趋向变动的程度；ＡDXR相当于ＡDX的移动平均数。
 */

public class DMIModel {
    private final static String TAG = DMIModel.class.getSimpleName();
    /**
     * Period used by every smoothing step; the fixed ADX and ADXR start indices below match this
     * value (13 = 2 × 7 − 1, 19 = 13 + 6).
     */
    private final static int N = 7;

    /**
     * 计算DMI指标
     */
    public static DMInfo DMI_Cal(int startPos, int showNum, List<KLineInfo> mTotalKLines, StockInfo info) {
        DMInfo dmInfo = new DMInfo();
        List<DMItem> mDMIList = new ArrayList<DMItem>();
        if (mTotalKLines == null || mTotalKLines.size() == 0)
            return dmInfo;
        int nN = N;
        int nNum = mTotalKLines.size();
        float[] tr = new float[nNum];
        float[] pdm = new float[nNum];
        float[] ndm = new float[nNum];
        float[] trn = new float[nNum];
        float[] pdmn = new float[nNum];
        float[] ndmn = new float[nNum];
        float trs = 0.0f, pdms = 0.0f, ndms = 0.0f;
        int i;
        // Index 0 has no previous bar, so every array stays 0 there. Example for tr: high 105, low
        // 98 and previous close 100 give 7, 5 and 2, so tr is 7.
        for (i = 1; i < nNum; ++i)
            // tr计算
        {
            long tr1 = Math.abs(mTotalKLines.get(i).high
                    - mTotalKLines.get(i).low);
            long tr2 = Math.abs(mTotalKLines.get(i).high
                    - mTotalKLines.get(i - 1).close);
            long tr3 = Math.abs(mTotalKLines.get(i).low
                    - mTotalKLines.get(i - 1).close);
            tr[i] = Math.max(Math.max(tr1, tr2), tr3);
            pdm[i] = Math.max(mTotalKLines.get(i).high
                    - mTotalKLines.get(i - 1).high, 0);
            ndm[i] = Math.max(mTotalKLines.get(i - 1).low
                    - mTotalKLines.get(i).low, 0);
            // When both moves are positive, only the larger one is kept; a tie keeps +DM.
            if (pdm[i] > 0 && ndm[i] > 0) {
                if (pdm[i] >= ndm[i])
                    ndm[i] = 0;
                else
                    pdm[i] = 0;
            }
            // Bars 1 to 6 are summed, and at bar 7 those sums are divided by 7 to seed the
            // smoothed series. Each later bar takes the previous value times 6/7 and adds the new
            // raw value.
            if (i < nN) {
                trs += tr[i];
                pdms += pdm[i];
                ndms += ndm[i];
            } else if (i == nN) {
                trn[i] = trs / nN;
                pdmn[i] = pdms / nN;
                ndmn[i] = ndms / nN;
            } else {
                trn[i] = trn[i - 1] * (nN - 1) / nN + tr[i];
                pdmn[i] = pdmn[i - 1] * (nN - 1) / nN + pdm[i];
                ndmn[i] = ndmn[i - 1] * (nN - 1) / nN + ndm[i];
            }
        }

        float dxs = 0;
        // The first 7 items are zero placeholders so that list index matches bar index; the
        // lookups at i − 1 below rely on this.
        for (i = 0; i < nN; ++i) { // 前nN项置0
            DMItem item = new DMItem();
            item.DI1 = 0;
            item.DI2 = 0;
            item.ADX = 0;
            item.ADXR = 0;
            mDMIList.add(item);
        }
        for (i = nN; i < nNum; ++i) {
            DMItem item = new DMItem();
            float dx;
            // DI needs a non-zero smoothed +DM and a true range away from zero; otherwise the
            // previous bar's DI is repeated, which is 0 at bar 7.
            if (pdmn[i] != 0 && trn[i] != 0 && !(trn[i] < 0.00001 && trn[i] > -0.00001)) {
                item.DI1 = pdmn[i] / trn[i] * 100;
                item.DI2 = ndmn[i] / trn[i] * 100;
            } else {
                item.DI1 = mDMIList.get(i - 1).DI1;
                item.DI2 = mDMIList.get(i - 1).DI2;
            }

            // Example: DI1 30 and DI2 10 give |20| / 40 × 100 = 50.
            if ((item.DI1 + item.DI2) < 0.00001 && (item.DI1 + item.DI2) > -0.00001) {
                dx = 0;
            } else {
                dx = Math.abs(item.DI1 - item.DI2) / (item.DI1 + item.DI2) * 100;
            }

            // Bars 7 through 13 give seven DX values whose mean is the first ADX; after that, ADX
            // is smoothed as (previous × 6 + dx) / 7. Before bar 13, ADX stays 0.
            if (i < 13) {
                dxs += dx;
            } else if (i == 13) {
                dxs += dx;
                item.ADX = dxs / nN;
            } else {
                item.ADX = (mDMIList.get(i - 1).ADX * (nN - 1) + dx) / nN;
            }

            // ADXR averages the current ADX with the ADX six bars back; from bar 19 on, that
            // earlier value is at bar 13 or later, so it is a real ADX.
            if (i >= 19) {
                item.ADXR = (item.ADX + mDMIList.get(i - nN + 1).ADX) / 2.00f;
            }

            mDMIList.add(item);
        }
        L.i(TAG, "DMIList size:" + mDMIList.size());
        // Seeding min with a real value keeps it from staying at the DMInfo default when all shown
        // values are larger.
        if (mDMIList.size() > startPos) {
            dmInfo.min = mDMIList.get(startPos).DI1;
        }

        // Only the visible range is copied, capped at the number of K-lines. Each value passes
        // through NumConverter.scaleValue with StockUtils.getIndexPointDot(info), while max and
        // min use the unscaled values.
        for (i = startPos; i < startPos + showNum && i < mTotalKLines.size(); i++) {
            DMItem item = mDMIList.get(i);
            dmInfo.mDI1List.add(NumConverter.scaleValue(item.DI1, StockUtils.getIndexPointDot(info)));
            dmInfo.mDI2List.add(NumConverter.scaleValue(item.DI2, StockUtils.getIndexPointDot(info)));
            dmInfo.mADXList.add(NumConverter.scaleValue(item.ADX, StockUtils.getIndexPointDot(info)));
            dmInfo.mADXRList.add(NumConverter.scaleValue(item.ADXR, StockUtils.getIndexPointDot(info)));
            dmInfo.max = Math.max(dmInfo.max, item.DI1);
            dmInfo.max = Math.max(dmInfo.max, item.DI2);
            dmInfo.max = Math.max(dmInfo.max, item.ADX);
            dmInfo.max = Math.max(dmInfo.max, item.ADXR);

            dmInfo.min = Math.min(dmInfo.min, item.DI1);
            dmInfo.min = Math.min(dmInfo.min, item.DI2);
            dmInfo.min = Math.min(dmInfo.min, item.ADX);
            dmInfo.min = Math.min(dmInfo.min, item.ADXR);
        }
        return dmInfo;
    }
}
