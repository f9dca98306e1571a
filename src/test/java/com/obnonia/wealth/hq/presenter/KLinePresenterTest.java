package com.obnonia.wealth.hq.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.KLineDrawInfo;
import com.obnonia.wealth.hq.view.IKLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The K-line window: a 300px view holds 300 / (20 + 10) = 10 candles of the default width, shows
 * the newest ones, steps 2 candles per move, and widens or narrows candles 2px per zoom step.
 */
@RunWith(RobolectricTestRunner.class)
public class KLinePresenterTest {

    private KLineDrawInfo shown;
    private final List<String> tips = new ArrayList<>();
    private KLinePresenter presenter;

    private final IKLineView view = new IKLineView() {
        @Override
        public void showkLineDrawInfo(KLineDrawInfo info) {
            shown = info;
        }

        @Override
        public void showTip(String msg) {
            tips.add(msg);
        }
    };

    private static List<KLineInfo> bars(int count, int firstTime) {
        List<KLineInfo> lines = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            KLineInfo k = new KLineInfo();
            k.time = firstTime + i;
            k.open = k.close = 1000 + i;
            k.high = 1005 + i;
            k.low = 995 + i;
            k.volume = 100 + i;
            lines.add(k);
        }
        return lines;
    }

    private int firstShownTime() {
        return shown.mShowKLines.get(0).time;
    }

    @Before
    public void setUp() {
        presenter = new KLinePresenter(view);
        StockInfo stock = new StockInfo();
        stock.market = 1;
        stock.priceTimes = 2;
        presenter.initKLineData(bars(100, 0), 300, stock);
    }

    @Test
    public void windowShowsTheNewestCandles() {
        assertEquals(10, shown.mShowKLines.size());
        assertEquals(90, firstShownTime());
        assertEquals(1005 + 99, shown.maxX);
        assertEquals(995 + 90, shown.minX);
        // MA5 of the first shown candle averages closes 86..90.
        assertEquals(10, shown.MA5List.size());
        assertEquals(1088f, shown.MA5List.get(0).value, 1e-3);
    }

    @Test
    public void movesStepTwoCandlesAndStopAtTheEnds() {
        assertEquals(1, presenter.moveLeft());
        assertEquals(88, firstShownTime());
        presenter.moveRight();
        assertEquals(90, firstShownTime());
        presenter.moveRight();
        assertEquals(90, firstShownTime());
        assertEquals("已经达到最新K线", tips.get(tips.size() - 1));

        // 45 moves reach the oldest candle (moveNum 90); the next one asks once for more data.
        for (int i = 0; i < 45; i++) {
            presenter.moveLeft();
        }
        assertEquals(0, firstShownTime());
        assertEquals(0, presenter.moveLeft());
        assertEquals(1, presenter.moveLeft());
    }

    @Test
    public void moreDataKeepsTheSameCandlesOnScreen() {
        for (int i = 0; i < 46; i++) {
            presenter.moveLeft();
        }
        assertEquals(0, firstShownTime());
        // 50 older candles arrive in front of the 100 shown so far.
        presenter.initKLineData(bars(150, -50), 300, new StockInfo());
        assertEquals(0, firstShownTime());
        assertEquals(10, shown.mShowKLines.size());
    }

    @Test
    public void movingBackBeforeMoreDataArrivesStillMovesTheWindow() {
        for (int i = 0; i < 46; i++) {
            presenter.moveLeft();           // the 46th move asks for more data
        }
        presenter.moveRight();
        assertEquals(10, shown.mShowKLines.size());
        assertEquals(2, firstShownTime());
        // The older candles then arrive in front, and the same candles stay on screen.
        presenter.initKLineData(bars(150, -50), 300, new StockInfo());
        assertEquals(2, firstShownTime());
    }

    @Test
    public void zoomChangesHowManyCandlesFit() {
        presenter.zoomUp();                 // 22px: 300 / 32 = 9 candles
        assertEquals(9, shown.mShowKLines.size());
        assertEquals(91, firstShownTime());
        presenter.zoomDown();
        presenter.zoomDown();               // 18px: 300 / 28 = 10 candles
        assertEquals(10, shown.mShowKLines.size());

        for (int i = 0; i < 9; i++) {
            presenter.zoomDown();           // 16, 14, ... 2, then 1px
        }
        assertEquals(1f, shown.rectW, 1e-6);
        assertEquals(27, shown.mShowKLines.size());   // 300 / 11
        assertFalse(presenter.zoomDown());            // at the minimum: ask for more once
        assertTrue(presenter.zoomDown());
        assertEquals("不能再缩小了", tips.get(tips.size() - 1));

        for (int i = 0; i < 30; i++) {
            presenter.zoomUp();
        }
        assertEquals(41f, shown.rectW, 1e-6);     // widening stops past 40
        assertEquals("不能再放大了", tips.get(tips.size() - 1));
    }

    @Test
    public void subChartIndicatorFollowsTheWindow() {
        presenter.setIndicators(3);         // MACD
        assertEquals(10, shown.macdInfo.MACDList.size());
        presenter.setIndicators(4);         // KDJ
        assertEquals(10, shown.indicDraw.indicList.size());
        presenter.setUpIndicators(6);       // BOLL on the main chart
        assertEquals(10, shown.bollInfo.mBollList.size());
    }
}
