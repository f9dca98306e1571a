package com.obnonia.wealth.hq.chart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.bean.BOLLInfo;
import com.obnonia.wealth.hq.chart.bean.DMInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The other K-line indicators (chart/model) on short bar series worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class ChartModelsTest {

    private static KLineInfo bar(int high, int low, int close) {
        KLineInfo k = new KLineInfo();
        k.high = high;
        k.low = low;
        k.close = close;
        return k;
    }

    /** A stock priced with two decimals: the indicators are rounded to two places. */
    private static StockInfo stock() {
        StockInfo info = new StockInfo();
        info.market = 1;
        info.priceTimes = 2;
        return info;
    }

    /**
     * BOLL(20, 1.96): closes alternating 990 / 1010 have a middle band of 1000 and a deviation of
     * 10; 1.96 * 10 rounds to 20, so the bands are 1020 and 980 once 2N-2 = 38 bars exist.
     */
    @Test
    public void bollBandsFollowTheDeviation() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            int c = i % 2 == 0 ? 990 : 1010;
            lines.add(bar(c, c, c));
        }
        BOLLInfo info = BOLLModel.BOLL_Cal(37, 3, lines);
        assertEquals(3, info.mBollList.size());
        assertEquals(1000f, info.mBollList.get(0), 1e-3);
        assertEquals(0f, info.mUBollList.get(0), 1e-3);      // bar 37: no full deviation window yet
        assertEquals(1020f, info.mUBollList.get(1), 1e-3);
        assertEquals(980f, info.mDBollList.get(2), 1e-3);

        // Windows starting before bar N-1 and series shorter than N give nothing.
        assertTrue(BOLLModel.BOLL_Cal(10, 5, lines).mBollList.isEmpty());
        assertTrue(BOLLModel.BOLL_Cal(0, 5, lines.subList(0, 19)).mBollList.isEmpty());
    }

    /** BIAS(6): early bars use the mean of the bars so far; 110 against 105 is 4.76%. */
    @Test
    public void biasMeasuresTheGapToTheMean() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int c : new int[]{100, 110, 120}) {
            lines.add(bar(c, c, c));
        }
        List<Float> bias = BIASModel.BIAS_DAY(0, 3, lines, 6, stock());
        assertEquals(0f, bias.get(0), 1e-3);
        assertEquals(4.76f, bias.get(1), 1e-3);
        assertEquals(9.09f, bias.get(2), 1e-3);
        // Its six-bar mean averages what exists: (0 + 4.76 + 9.09) / 3.
        assertEquals(4.62f, BIASModel.BIAS_MA_6(2, 1, lines, stock()).get(0), 1e-3);
    }

    /** BIAS(6) keeps the fraction of the mean: closes 100 and 101 have mean 100.5, so 101 is 0.50% above it. */
    @Test
    public void biasUsesTheUnroundedMean() {
        List<KLineInfo> lines = new ArrayList<>();
        lines.add(bar(100, 100, 100));
        lines.add(bar(101, 101, 101));
        assertEquals(0.50f, BIASModel.BIAS_DAY(1, 1, lines, 6, stock()).get(0), 1e-3);
    }

    /** W%R(3) = (Hn - C) / (Hn - Ln) * 100 over the last three bars (fewer at the start). */
    @Test
    public void williamsRangeUsesTheWindowExtremes() {
        List<KLineInfo> lines = new ArrayList<>();
        lines.add(bar(12, 8, 10));
        lines.add(bar(14, 9, 13));
        lines.add(bar(15, 11, 11));
        lines.add(bar(13, 10, 12));
        List<Float> wr = WRModel.WR_DAY(0, 4, lines, 3, stock());
        assertEquals(50f, wr.get(0), 1e-3);
        assertEquals(16.67f, wr.get(1), 1e-3);
        assertEquals(57.14f, wr.get(2), 1e-3);
        assertEquals(50f, wr.get(3), 1e-3);      // bars 1..3: high 15, low 9
    }

    /**
     * CCI(3): typical prices 10, 13, 16 have mean 13 and mean deviation 2, so the last bar gives
     * (16 - 13) / (0.015 * 2) = 100.
     */
    @Test
    public void cciScalesTheDeviation() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int c : new int[]{10, 13, 16}) {
            lines.add(bar(c, c, c));
        }
        List<Float> cci = CCIModel.CCI_DAY(2, 1, lines, 3, stock());
        assertEquals(100f, cci.get(0), 1e-2);
    }

    /**
     * DMI(7) on a steady rise (each bar 10 higher, range 10, gap 15 from the last close): +DM is
     * 2/3 of the true range, so +DI = 66.67, -DI = 0, DX = 100 and ADX / ADXR settle at 100.
     * Values not computed yet stay at -1.
     */
    @Test
    public void dmiOnASteadyRise() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            lines.add(bar(100 + 10 * i, 90 + 10 * i, 95 + 10 * i));
        }
        DMInfo info = DMIModel.DMI_Cal(7, 13, lines, stock());
        assertEquals(13, info.mDI1List.size());
        assertEquals(66.67f, info.mDI1List.get(0), 1e-3);
        assertEquals(0f, info.mDI2List.get(0), 1e-3);
        assertEquals(-1f, info.mADXList.get(5), 1e-3);       // ADX (-1: none yet) starts at bar 13
        assertEquals(100f, info.mADXList.get(6), 1e-3);
        assertEquals(-1f, info.mADXRList.get(11), 1e-3);     // ADXR starts at bar 19
        assertEquals(100f, info.mADXRList.get(12), 1e-3);
        assertEquals(100f, info.max, 1e-3);
    }
}
