/*
 * Turns a full list of candles into the window one screen can show, computes the main-chart and
 * sub-chart indicator data for that window, and hands the result to the view. initKLineData stores
 * the list, width and stock, then handleKLineData works out how many candles fit, the first index
 * shown, the visible slice, the chosen indicators and the price and volume range, all written into
 * one shared KLineDrawInfo. moveLeft, moveRight, zoomUp, zoomDown and the indicator setters change
 * moveNum, rectW or the indicator types and redraw. At the oldest candle, moveLeft and zoomDown
 * set bNewReq, so the next initKLineData moves the start by the number of added candles.
 */
package com.obnonia.wealth.hq.presenter;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.IndicatorsModel;
import com.obnonia.wealth.hq.chart.KLineDrawInfo;
import com.obnonia.wealth.hq.chart.model.BIASModel;
import com.obnonia.wealth.hq.chart.model.BOLLModel;
import com.obnonia.wealth.hq.chart.model.CCIModel;
import com.obnonia.wealth.hq.chart.model.DDXModel;
import com.obnonia.wealth.hq.chart.model.DMIModel;
import com.obnonia.wealth.hq.chart.model.WRModel;
import com.obnonia.wealth.hq.utils.AnalyFunc;
import com.obnonia.wealth.hq.view.IKLineView;

import java.util.List;

public class KLinePresenter {

    private StockInfo mStockInfo;

    /**
     * Drawing width passed in by initKLineData; handleKLineData does nothing until it is positive.
     */
    private int viewW;
    /**
     * How many candles the window is shifted back from the newest one; 0 shows the latest candles,
     * and moveLeft caps it at the list size minus mShowKLineNum.
     */
    private int moveNum = 0;
    /**
     * Candles that fit on one screen, recomputed on every handleKLineData and clamped to the list
     * size.
     */
    private int mShowKLineNum;
    /**
     * One draw object reused for every redraw: its lists are cleared and refilled, and its rectW
     * holds the zoom level.
     */
    private KLineDrawInfo mDrawInfo;

//    主图指标类型
    private int mUpIndicType = 12;

//    副图指标类型
    private int mType = 11;

    private static final String TAG = KLinePresenter.class.getSimpleName();

    /**
     * Computes the MACD, type 4 and RSI data for handleIndicators.
     */
    private IndicatorsModel model;

    private IKLineView mView;

//    全部K线
    private List<KLineInfo> mTotalKLines;

//    上一包数据中显示的第一根K线索引
    private int lastStart = 0;
//    上一包数据的总数
    private int lastTotalNum = 0;
//    获取更多数据
    private boolean bNewReq = false;

    public KLinePresenter(IKLineView mView) {
        this.mView = mView;
        this.mDrawInfo = new KLineDrawInfo();
        model = new IndicatorsModel();
    }

    /**
     * 初始化K线数据
     * @param kLineInfo
     * @param viewW
     * @param stockInfo
     */
    public void initKLineData(List<KLineInfo> kLineInfo, int viewW, StockInfo stockInfo) {
        // Before a load that follows a request for older data, records the old size and the index
        // of the first visible candle. For example, 100 old candles, 40 shown and moveNum 60 give
        // lastStart 0.
        if (bNewReq && mTotalKLines!=null) {
            lastTotalNum = mTotalKLines.size();
//            显示第一个K线在整包K线的位置
            lastStart = lastTotalNum - mShowKLineNum - moveNum;
        }

        this.mTotalKLines = kLineInfo;
        this.viewW = viewW;
        this.mStockInfo = stockInfo;
//        处理K线数据
        handleKLineData();
    }

    /**
     * 处理K线数据
     */
    public void handleKLineData() {
        // Needs data and a positive width; otherwise the previous drawing is left as it is.
        if (mTotalKLines == null || mTotalKLines.size()==0 || viewW <= 0) return;

        int totalNum = mTotalKLines.size();

//        一屏显示的K线数
        mShowKLineNum= (int) (viewW / (mDrawInfo.rectW + 10));

        L.i(TAG, "一屏展示的K线数：" + mShowKLineNum);

//        显示的第一根K线索引
        int startPos;

//        获取更多的K线数
        if (bNewReq && lastTotalNum > 0) {
//            加了更多的数据
            startPos = totalNum - lastTotalNum + lastStart;
            // Taken only once initKLineData has saved the old size, and cleared here so only the
            // first redraw after the new data uses the saved start. For example, with
            // lastTotalNum 100, lastStart 0 and a new size of 200, startPos is 100.
            bNewReq = false;
            lastTotalNum = 0;
        } else {
            // With fewer candles than fit, the whole list is shown from index 0 and any shift is
            // dropped. Otherwise, for example, 200 candles, 50 shown and moveNum 10 give startPos
            // 140.
            if (mShowKLineNum > totalNum) {
                moveNum = 0;
                mShowKLineNum = totalNum;
            }
            startPos = totalNum - mShowKLineNum - moveNum;
            L.i(TAG, "mTotalKLines.size():" + totalNum + "startPos:" + startPos + " mshowKLineNum:" + mShowKLineNum + " moveNum:" + moveNum);
        }


        // A negative start means the window cannot be placed, so nothing is drawn.
        if (startPos < 0) return;

        // Sub-chart data is computed before the visible list is rebuilt, from the full list with
        // the same start and count.
        handleIndicators(startPos);

//        K线数据
        mDrawInfo.mShowKLines.clear();
        // Copies the window, stopping at the last candle, so a start near the end gives a shorter
        // list.
        for (int i=startPos; i<mShowKLineNum+startPos; i++) {
            if (i <= totalNum - 1)
                mDrawInfo.mShowKLines.add(mTotalKLines.get(i));
        }


        L.i(TAG, "一屏展示的K线数：" + mShowKLineNum);
        if (mDrawInfo.mShowKLines.size() != 0) {
            // Type 12 draws the 5-, 10- and 20-period moving averages and type 6 draws BOLL bands;
            // any other main type keeps whatever MA or BOLL data was stored before.
            if (mUpIndicType == 12) {
//                K线主图类型 指标K线
                mDrawInfo.MA5List = AnalyFunc.MA_DAY(mTotalKLines, 5, startPos, mShowKLineNum);
                mDrawInfo.MA10List = AnalyFunc.MA_DAY(mTotalKLines, 10, startPos, mShowKLineNum);
                mDrawInfo.MA20List = AnalyFunc.MA_DAY(mTotalKLines, 20, startPos, mShowKLineNum);
            } else if (mUpIndicType == 6) {
//                BOLL
                mDrawInfo.bollInfo = BOLLModel.BOLL_Cal(startPos, mShowKLineNum, mTotalKLines);
            }

            // The range is taken after the main indicator so BOLL bands can widen it.
            getMaxMinX();
            mView.showkLineDrawInfo(mDrawInfo);
        }
    }

    /**
     * 设置主图类型
     * @param type
     */
    public void setUpIndicators(int type) {

        // Redraws at once so the new main-chart indicator and its range replace the old ones.
        this.mUpIndicType = type;

        handleKLineData();

    }

    /**
     * 初始化指标 副图类型
     * @param type
     */
    public void initIndic(int type) {
        // Only stores the sub-chart type, with no redraw, so it can be set before data arrives;
        // setIndicators also redraws.
        this.mType = type;
    }

    /**
     * 设置指标 副图类型
     * @param type
     */
    public void setIndicators(int type) {
        this.mType = type;
        handleKLineData();
    }

    /**
     * 处理不同的指标类型
     * @param start
     */
    public void handleIndicators(int start) {
        // Fills only the fields of the chosen sub-chart type, and the others keep their last
        // values; type 6 or an unknown type computes nothing here. WR uses periods 10 and 6, BIAS
        // uses 6, 12 and 24 plus BIAS_MA_6, and CCI uses 14.
        switch (mType) {
//            Macd
            case 3:
                mDrawInfo.macdInfo = model.getCurMACDInfo(start, mShowKLineNum, mTotalKLines);
                break;

//            指标
            case 4:
                mDrawInfo.indicDraw = model.getCurIndicDraw(start, mShowKLineNum, mTotalKLines);
                break;

            case 5:
                mDrawInfo.rsiDraw = model.getRsiDraw(start, mShowKLineNum, mTotalKLines);
                break;

            case 7:
                mDrawInfo.wr1List.clear();
                mDrawInfo.wr1List.addAll(WRModel.WR_DAY(start, mShowKLineNum, mTotalKLines, 10, mStockInfo));

                mDrawInfo.wr2List.clear();
                mDrawInfo.wr2List.addAll(WRModel.WR_DAY(start, mShowKLineNum, mTotalKLines, 6, mStockInfo));
                break;

            case 8:
                mDrawInfo.bias1List.clear();
                mDrawInfo.bias1List.addAll(BIASModel.BIAS_DAY(start,mShowKLineNum,mTotalKLines,6, mStockInfo));

                mDrawInfo.bias2List.clear();
                mDrawInfo.bias2List.addAll(BIASModel.BIAS_DAY(start, mShowKLineNum, mTotalKLines, 12, mStockInfo));

                mDrawInfo.bias3List.clear();
                mDrawInfo.bias3List.addAll(BIASModel.BIAS_DAY(start, mShowKLineNum, mTotalKLines, 24, mStockInfo));

                mDrawInfo.bias6maList.clear();
                mDrawInfo.bias6maList.addAll(BIASModel.BIAS_MA_6(start, mShowKLineNum, mTotalKLines, mStockInfo));
                break;

            case 9:
                mDrawInfo.cciList.clear();
                mDrawInfo.cciList.addAll(CCIModel.CCI_DAY(start, mShowKLineNum, mTotalKLines, 14, mStockInfo));
                break;

            case 10:
                mDrawInfo.mDMInfo = DMIModel.DMI_Cal(start, mShowKLineNum, mTotalKLines, mStockInfo);
                break;

            case 11:
                mDrawInfo.mDDXInfo = DDXModel.DDX_EMA(start, mShowKLineNum, mTotalKLines, mStockInfo);
                break;
        }

    }

    private void getMaxMinX() {
        // Starts from the first visible candle, so the caller must have a non-empty window; the
        // lower volume bound is fixed at 0.
        KLineInfo info = mDrawInfo.mShowKLines.get(0);

        mDrawInfo.maxX = info.high;
        mDrawInfo.minX = info.low;
        mDrawInfo.maxVolX = info.volume;
        mDrawInfo.minVolX = 0;

        for (KLineInfo bean : mDrawInfo.mShowKLines) {
            mDrawInfo.maxX = Math.max(mDrawInfo.maxX, bean.high);
            mDrawInfo.minX = Math.min(mDrawInfo.minX, bean.low);
            mDrawInfo.maxVolX = Math.max(mDrawInfo.maxVolX, bean.volume);
        }

        // With BOLL on the main chart, the middle, upper and lower bands also widen the range,
        // rounded outward to whole numbers; for example a high of 10.2 with an upper band of 10.7
        // gives maxX 11.
        if (mUpIndicType == 6 && mDrawInfo.bollInfo!=null) {
            for (float boll:mDrawInfo.bollInfo.mBollList) {
                mDrawInfo.maxX = (int) Math.ceil(Math.max(mDrawInfo.maxX, boll));
                mDrawInfo.minX = (int) Math.floor(Math.min(mDrawInfo.minX, boll));
            }

            for (float upper:mDrawInfo.bollInfo.mUBollList) {
                mDrawInfo.maxX = (int) Math.ceil(Math.max(mDrawInfo.maxX, upper));
                mDrawInfo.minX = (int) Math.floor(Math.min(mDrawInfo.minX, upper));
            }

            for (float dow:mDrawInfo.bollInfo.mDBollList) {
                mDrawInfo.maxX = (int) Math.ceil(Math.max(mDrawInfo.maxX, dow));
                mDrawInfo.minX = (int) Math.floor(Math.min(mDrawInfo.minX, dow));
            }
        }

        L.i(TAG, "最大值：" + mDrawInfo.maxX + " 最小值：" + mDrawInfo.minX);

    }

    /**
     * Shifts two candles toward older data per call, capped at max so the window never runs past
     * the first candle; for example 100 candles, 50 shown and moveNum 49 give 50. Returns -1 with
     * no data, 0 on the first push at the left edge (when bNewReq is set so the caller can load
     * older data), and 1 otherwise.
     */
    public int moveLeft() {
        if (mTotalKLines == null || mTotalKLines.size() == 0) return -1;

        int max = mTotalKLines.size() - mShowKLineNum;

        if (moveNum < max) {
            moveNum += 2;
            if (moveNum > max) {
                moveNum = max;
            }
            handleKLineData();
        } else {
//            已经移动到最左边了 获取更多数据
            mView.showTip("已移动到最左边");

            if (!bNewReq) {
//                第一次请求更多数据
                bNewReq = true;
                return 0;
            }

        }
        return 1;
    }

    /**
     * Shifts two candles toward the newest, floored at 0, where it only shows a tip.
     */
    public void moveRight() {
        if (moveNum > 0) {
            moveNum -= 2;
            if (moveNum < 0) {
                moveNum = 0;
            }
            handleKLineData();
        } else {
//            已经移动到最右边了
            mView.showTip("已经达到最新K线");
        }
    }

    /**
     * Widens each candle by 2 while rectW is at most 40, so the widest is 42; fewer candles then
     * fit per screen.
     */
    public void zoomUp() {
        if (mDrawInfo.rectW <= 40) {
            mDrawInfo.rectW += 2;
            handleKLineData();
        } else {
            mView.showTip("不能再放大了");
        }
    }

    /**
     * Narrows by 2 down to 1, stepping from 2 to 1 so a candle never gets zero width. At the
     * narrowest it returns false once and sets bNewReq for a load of older data; every other call
     * returns true.
     */
    public boolean zoomDown() {
        if (mDrawInfo.rectW >= 2) {
            if (mDrawInfo.rectW == 2) {
                mDrawInfo.rectW = 1;
            } else {
                mDrawInfo.rectW -= 2;
            }
            handleKLineData();
        } else {
            mView.showTip("不能再缩小了");

            if (!bNewReq) {
//                第一次请求更多数据
                bNewReq = true;
                return false;
            } else {
                return true;
            }
        }

        return true;
    }
}
