/*
 * Hosts a price chart (TrendUpView) and an indicator chart (TrendDownView) and fills the text
 * labels around them: the time axis, the indicator maximum, the selected-record pop text and the
 * indicator value line. Callers push a StockInfo through updateStock, which sets chart constants
 * and time labels, and a TrendData through updateTrend, which both charts draw. A crosshair on
 * either chart calls back into this class, which mirrors the line on the other chart and relabels
 * through showCurLabel. The indicator chosen in the lower chart arrives through onSwitch and sets
 * mType, which decides what showCurLabel writes. The pop text needs both a stock and data, so it
 * stays unset until updateStock and updateTrend have each run at least once.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.chart.IndicTrendUtils;
import com.obnonia.wealth.hq.chart.TrendTextUtils;
import com.obnonia.wealth.hq.utils.SelfCodeUtils;

public class TrendLandLayout extends LinearLayout{

    private static final String TAG = TrendLandLayout.class.getSimpleName();

    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.tv_hkDelay)
    TextView mTvHkDelay;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    /**
     * Unlike the other views, this one is looked up with findViewById in initViews rather than
     * bound by annotation.
     */
    public TrendUpView mTrendUpView;
    private Context mContext;

    //当期的记行
    private int currPostion;

    /**
     * The same object the caller passed in. clear() empties its record list in place, so the
     * caller's TrendData is emptied too.
     */
    private TrendData mTrendData = null;
    /**
     * Set only by updateStock. Until then showMidLabel returns without touching the pop text.
     */
    private StockInfo mStock = null;

    private TextView mTvPop, tvMidValue;
    /**
     * Indicator index from onSwitch. showCurLabel writes text only for 1 to 4; any other value
     * leaves the value line empty.
     */
    private int mType;

    //是否显示十字线
    private boolean isShowLines;

    public TrendLandLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TrendLandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private QlMobileApp qlApp;

    private TrendDownView mTrendDownView;
    /**
     * The unit starts at 1 and is replaced by the stock's VOLUNIT on the two-argument updateTrend.
     * showCurLabel turns a unit of zero or below back into 1.
     */
    private int mStockUnit = 1, mMarket;//单位

    /**
     * The layout is inflated into this view first, because ButterKnife.bind and the findViewById
     * calls only find children once that has happened.
     */
    private void initViews(Context context) {
        qlApp = QlMobileApp.getInstance();
        this.mContext = context;
        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ql_layout_trend_land, this, true);
        ButterKnife.bind(this);
        mTvPop = (TextView) findViewById(R.id.tv_pop);

        mTrendUpView = (TrendUpView) findViewById(R.id.trendUpView);
        mTrendDownView = (TrendDownView) findViewById(R.id.trendDownView);

        mTrendUpView.setOnCurShowListener(onCurShowListener);
        mTrendDownView.setOnCurShowListener(onTdCurShowListener);

        IndicTrendUtils.initIndicList(mTrendDownView, qlApp.qsdm);
        mTrendDownView.setOnIndicatorsListener(onIndicatorsListener);

        tvMidValue = (TextView) findViewById(R.id.tv_midValue);
    }

    /**
     * Rebuilds the lower chart's indicator list from the current qsdm, as initViews did.
     */
    public void resetCurIndic(){
        IndicTrendUtils.initIndicList(mTrendDownView, qlApp.qsdm);
    }

    /**
     * 不改变股票
     * @param trendData
     */
    public void updateTrend(TrendData trendData) {
        // Keeps the unit and market from the last call that passed a stock, so use this overload
        // only when the stock is unchanged.
        mTrendUpView.setTrendData(trendData);
        mTrendDownView.setTrendData(trendData);
        mTrendData = trendData;

        showMidLabel();
    }

    /**
     * 改变股票时调用
     * @param trendData
     * @param stock
     */
    public void updateTrend(TrendData trendData, StockInfo stock) {
        // The unit is handed to the lower chart before the data so its volume drawing uses the new
        // stock's unit. It is also kept here for the volume label and for onSwitch.
        mStockUnit = stock.VOLUNIT;
        mMarket = stock.market;
        mTrendDownView.setUnit(mStockUnit, mMarket);
        mTrendUpView.setTrendData(trendData);
        mTrendDownView.setTrendData(trendData);
        mTrendData = trendData;

        showMidLabel();
    }

    /**
     * Time axis: with timeNum 2 the labels show the first start, the first end and the second end,
     * and the middle is blank when getStokType returns 2. With 1 or 3 only the first start and the
     * last end show; for 3 that is endTime[2]. Other counts leave the labels unchanged. The labels
     * are then refreshed, at the saved crosshair position if the crosshair is on, otherwise at the
     * last record.
     */
    public void updateStock(StockInfo stock) {
        mTrendUpView.loadTrendConstant(stock);
        mTrendDownView.setYesterday(stock.yesterday);

        mTrendUpView.setMinuteCount(stock.minuteCount);
        mTrendDownView.setMinuteCount(stock.minuteCount);
        mStock = stock;
        if (stock.timeNum == 2) {
            tvTime1.setText(stock.startTime[0]);
            tvTime2.setText(SelfCodeUtils.getStokType(stock.market) == 2?"":stock.endTime[0]);
            tvTime3.setText(stock.endTime[1]);

        } else if (stock.timeNum == 1 || stock.timeNum == 3) {
            tvTime1.setText(stock.startTime[0]);
            tvTime2.setText("");
            tvTime3.setText(stock.endTime[stock.timeNum - 1]);

        }

        if(isShowLines){
            showCurLabel(true, currPostion);
        }else{
            showCurLabel(false, -1);
        }
    }


    /**
     * Clears only tvMidValue. mTvPop and tvMax keep their text.
     */
    public void clear() {
        if (mTrendData != null) {
            mTrendData.mTrendInfos.clear();
            mTrendUpView.setTrendData(mTrendData);
            mTrendDownView.setTrendData(mTrendData);
        }

        mTrendUpView.clearCanvas();
        mTrendDownView.clearCanvas();

        tvMidValue.setText("");
    }

    public void setPopVisibility(boolean isVisible) {
        mTvPop.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Crosshair from the price chart: the state is recorded, the labels are updated, and the same
     * x position is drawn on the indicator chart.
     */
    private TrendGridChart.OnCurShowListener onCurShowListener = new TrendGridChart.OnCurShowListener() {
        @Override
        public void onShow(boolean isShow, float downX, int curPos) {
            isShowLines = isShow;
            showCurLabel(isShow, curPos);
            if (mTrendDownView != null) {
                mTrendDownView.updateLine(isShow, downX);
            }
        }
    };

    /**
     * The same handling, mirrored from the indicator chart onto the price chart.
     */
    private TrendGridChart.OnCurShowListener onTdCurShowListener = new TrendGridChart.OnCurShowListener() {

        @Override
        public void onShow(boolean isShow, float downX, int curPos) {
            isShowLines = isShow;
            showCurLabel(isShow, curPos);
            if (mTrendUpView != null) {
                mTrendUpView.updateLine(isShow, downX);
            }
        }
    };

    /**
     * Called when the lower chart switches indicators. isClick is passed on so the value line can
     * be rebuilt for the new indicator.
     */
    private TrendDownView.OnIndicatorsListener onIndicatorsListener = new TrendDownView.OnIndicatorsListener() {
        @Override
        public void onSwitch(int index, String maxValue, boolean isClick) {
            L.i(TAG, "index:" + index + "  maxValue--->" + maxValue);
            mType = index;
            tvMax.setText(maxValue);
            IndicTrendUtils.showLabelByIndicType(tvMidValue, mType, isClick, mTrendData, mStockUnit, mMarket);
        }
    };

    /**
     * Shows the newest record in the pop text, formatted with the stock's priceTimes.
     */
    private void showMidLabel(){
        if(mTrendData == null || mStock == null ) return;
        if(mTrendData.mTrendInfos.size() == 0) return;

        TrendInfo endTrendInfo = mTrendData.mTrendInfos.get(mTrendData.mTrendInfos.size() - 1);
        TrendTextUtils.setCurrentTrend(mTvPop, endTrendInfo, mStock.priceTimes);
    }

    /**
     * A curPos of -1 means the last record; with 240 records that is index 239. The position is
     * saved only while the crosshair shows and is reset to 0 otherwise. When hidden, the pop text
     * falls back to showMidLabel and the value line always uses the last record.
     */
    private void showCurLabel(boolean isShow, int curPos) {
        if (mTrendData == null || mTrendData.mTrendInfos.size() == 0) return;

        if(isShow) {
            currPostion = curPos;
        }else{
            currPostion = 0;
        }

        if(curPos == -1){
            curPos = mTrendData.mTrendInfos.size() - 1;
        }

        TrendInfo trendInfo = mTrendData.mTrendInfos.get(curPos);

        if(isShow){
            // While the crosshair shows, the record is formatted with the stock's point digits
            // rather than priceTimes, and its time goes into the chart's bottom box.
            TrendTextUtils.setCurrentTrend(mTvPop, trendInfo, StockUtils.getStockPointDot(mStock));
            mTrendUpView.setBtmRectText(trendInfo.hqTime);
        }else{
            showMidLabel();
        }

        if (!isShow) {
            trendInfo = mTrendData.mTrendInfos.get(mTrendData.mTrendInfos.size() - 1);
        }

        StringBuilder builder = new StringBuilder();
        switch (mType) {
            case 2:
                builder.append("金额:");
                builder.append(CommonUtils.limitStringWidth(trendInfo.amount, 100));
                break;

            case 1:
                builder.append(CommonUtils.isHkUsStock(mMarket)?"量:":"量(手):");
                // This coercion is stored back, so a zero unit stays 1 afterwards.
                mStockUnit = mStockUnit >0 ? mStockUnit: 1;
                builder.append(CommonUtils.limitStringWidth(trendInfo.volume, mStockUnit, mMarket));
                break;

            case 3:
                builder.append("量比:");
                builder.append(NumConverter.Int2Decimal(trendInfo.lb, 4, 2));
                break;

            case 4:
                builder.append("分时主力:");
                builder.append(trendInfo.ZLDX_DDX);
                break;
        }

        tvMidValue.setText(builder.toString());
    }

    /**
     * After this, the next updateStock labels the last record instead of the saved position.
     */
    public void resetIsShowLines() {
        isShowLines = false;
    }

    /**
     * An ini value of 1 for hideSubMainHKAdText always hides the delay text, whatever visibility
     * is passed. Paint.setFlags replaces every paint flag with the underline flag, which is why
     * anti-aliasing is set again afterwards.
     */
    public void setHkDelayVisiblity(int visiblity){
        int hideSubMainHKAdText = QlMobileApp.getInstance().getMIniFile().ReadInt("hqhksetting", "hideSubMainHKAdText", 0);
        if(hideSubMainHKAdText == 1){
            mTvHkDelay.setVisibility(View.GONE);
        }else{
            mTvHkDelay.setVisibility(visiblity);
            if (visiblity == VISIBLE) {
                mTvHkDelay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTvHkDelay.getPaint().setAntiAlias(true);
            }
        }
    }

}
