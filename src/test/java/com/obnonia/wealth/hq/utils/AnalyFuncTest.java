package com.obnonia.wealth.hq.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.bean.MA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The moving averages drawn over the K-line (MA5/10/20), with and without an ex-rights gap. */
@RunWith(RobolectricTestRunner.class)
public class AnalyFuncTest {

    private static List<KLineInfo> closes(int... values) {
        List<KLineInfo> lines = new ArrayList<>();
        for (int c : values) {
            KLineInfo k = new KLineInfo();
            k.close = c;
            lines.add(k);
        }
        return lines;
    }

    /** MA3 is hidden for the first two bars, then averages the last three closes. */
    @Test
    public void movingAverageOverTheWindow() {
        List<MA> all = AnalyFunc.MA_DAY(closes(1, 2, 3, 4, 5, 6), 3, 0, 6);
        assertEquals(6, all.size());
        assertFalse(all.get(0).isShow);
        assertFalse(all.get(1).isShow);
        assertTrue(all.get(2).isShow);
        assertEquals(2f, all.get(2).value, 1e-4);
        assertEquals(5f, all.get(5).value, 1e-4);

        // The result is cut to the visible window, and clipped at the last bar.
        List<MA> window = AnalyFunc.MA_DAY(closes(1, 2, 3, 4, 5, 6), 3, 4, 5);
        assertEquals(2, window.size());
        assertEquals(4f, window.get(0).value, 1e-4);
    }

    /**
     * A disconnected (ex-rights) bar starts a new segment: from there the average covers only the
     * segment's own bars, and every entry is shown.
     */
    @Test
    public void exRightsGapRestartsTheAverage() {
        List<KLineInfo> lines = closes(10, 20, 30, 40, 100, 110, 120, 130);
        lines.get(4).isDisConnect = true;
        List<MA> all = AnalyFunc.MA_DAY(lines, 3, 0, 8);
        assertEquals(8, all.size());
        assertEquals(30f, all.get(3).value, 1e-4);     // (20 + 30 + 40) / 3
        assertTrue(all.get(4).isDisConnect);
        assertTrue(all.get(4).isShow);
        assertEquals(100f, all.get(4).value, 1e-4);    // first bar of the segment
        assertEquals(105f, all.get(5).value, 1e-4);    // (100 + 110) / 2
        assertEquals(110f, all.get(6).value, 1e-4);    // (100 + 110 + 120) / 3
        assertEquals(120f, all.get(7).value, 1e-4);    // (110 + 120 + 130) / 3

        // A second gap restarts again.
        lines.get(6).isDisConnect = true;
        all = AnalyFunc.MA_DAY(lines, 3, 0, 8);
        assertEquals(8, all.size());
        assertEquals(120f, all.get(6).value, 1e-4);
        assertEquals(125f, all.get(7).value, 1e-4);
    }
}
