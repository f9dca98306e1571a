package com.obnonia.wealth.hq.chart;

import static org.junit.Assert.assertEquals;

import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.bean.KDJ;
import com.obnonia.wealth.hq.chart.bean.MACD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The K-line sub chart indicators (MACD, KDJ, RSI) on short price series worked out by hand. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorsModelTest {

    static KLineInfo bar(int high, int low, int close) {
        KLineInfo k = new KLineInfo();
        k.high = high;
        k.low = low;
        k.close = close;
        k.open = close;
        return k;
    }

    /**
     * On a straight line x = 100 + k (high = low = close) an EMA seeded with the simple mean lags
     * the line by (N - 1) / 2: EMA12 = x - 5.5 and EMA26 = x - 12.5, so DIF = 7 from bar 25, DEA
     * (seeded at bar 33 with the mean of nine DIFs) is 7 and BAR is 0.
     */
    @Test
    public void macdOnALineHasAConstantDif() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int k = 0; k < 40; k++) {
            lines.add(bar(100 + k, 100 + k, 100 + k));
        }
        MACDInfo info = new IndicatorsModel().getCurMACDInfo(30, 5, lines);
        assertEquals(5, info.MACDList.size());
        MACD first = info.MACDList.get(0);            // bar 30
        assertEquals(130 - 5.5f, first.EMA1, 1e-3);
        assertEquals(130 - 12.5f, first.EMA2, 1e-3);
        assertEquals(7f, first.DIF, 1e-3);
        assertEquals(0f, first.DEA, 1e-3);            // DEA starts at bar 33
        MACD last = info.MACDList.get(4);             // bar 34
        assertEquals(7f, last.DEA, 1e-3);
        assertEquals(0f, last.BAR, 1e-3);
        assertEquals(7f, info.maxValue, 1e-3);
        assertEquals(0f, info.minValue, 1e-3);

        // The window is clipped at the newest bar.
        assertEquals(2, new IndicatorsModel().getCurMACDInfo(38, 5, lines).MACDList.size());
    }

    /**
     * KDJ(9,3,3): bar 8 has RSV (100-90)/(110-90) = 50, which seeds K and D. Bar 9 closes at the
     * high: RSV 100, K = (2*50+100)/3, D = (2*50+K)/3, J = 3K - 2D.
     */
    @Test
    public void kdjFollowsTheRsv() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int k = 0; k < 9; k++) {
            lines.add(bar(110, 90, 100));
        }
        lines.add(bar(110, 90, 110));
        KDJDraw draw = new IndicatorsModel().getCurIndicDraw(8, 2, lines);
        assertEquals(2, draw.indicList.size());
        KDJ seed = draw.indicList.get(0);
        assertEquals(50f, seed.kValue, 1e-3);
        assertEquals(50f, seed.dValue, 1e-3);
        assertEquals(50f, seed.jValue, 1e-3);
        KDJ next = draw.indicList.get(1);
        float k = 200f / 3;
        float d = (100 + k) / 3;
        assertEquals(k, next.kValue, 1e-3);
        assertEquals(d, next.dValue, 1e-3);
        assertEquals(3 * k - 2 * d, next.jValue, 1e-3);
        assertEquals(3 * k - 2 * d, draw.maxValue, 1e-3);
        assertEquals(0f, draw.minValue, 1e-3);
    }

    /**
     * RSI6 and RSI12 on closes 10, 11, 10, 12, with the integer smoothing
     * s = ((n-1)*s + x + n/2) / n on rises and on absolute moves scaled by 10000.
     */
    @Test
    public void rsiUsesTheIntegerSmoothing() {
        List<KLineInfo> lines = new ArrayList<>();
        for (int c : new int[]{10, 11, 10, 12}) {
            lines.add(bar(c, c, c));
        }
        RSIDraw draw = new IndicatorsModel().getRsiDraw(0, 4, lines);
        float[] rsi6 = {0f, 100f, 45.4516f, 76.3776f};
        float[] rsi12 = {0f, 100f, 47.8397f, 75.5989f};
        for (int i = 0; i < 4; i++) {
            assertEquals(rsi6[i], draw.RSI6List.get(i).value, 1e-3);
            assertEquals(rsi12[i], draw.RSI12List.get(i).value, 1e-3);
        }
        assertEquals(100f, draw.maxValue, 1e-3);

        // The window [2, 4) keeps only the last two values.
        RSIDraw tail = new IndicatorsModel().getRsiDraw(2, 5, lines);
        assertEquals(2, tail.RSI6List.size());
        assertEquals(76.3776f, tail.maxValue, 1e-3);
    }
}
