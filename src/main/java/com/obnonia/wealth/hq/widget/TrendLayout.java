/*
 * Pairs a price chart and an indicator chart, keeps their crosshairs in step and writes the
 * indicator value line, with all views bound through TrendLayout_ViewBinding. Callers push
 * StockInfo through updateStock and TrendData through updateTrend. Chart callbacks drive
 * showCurLabel, which selects one TrendInfo. Instead of writing price text into a view, the layout
 * builds an average-price item and a colored price item and passes them to an optional
 * OnShowSelectListener. Blank items are sent when the crosshair hides or the layout is cleared.
 * mType, set by the lower chart's onSwitch, chooses the value-line content. The switch icon starts
 * QLLandScapeActivity.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnonia.wealth.R;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.activity.QLLandScapeActivity;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.chart.IndicTrendUtils;
import com.obnonia.wealth.hq.utils.SelfCodeUtils;

/**
 * <br><br>
 * <p>
 * 类说明：分时布局
 * <br><br>
 */
public class TrendLayout extends LinearLayout {

    private static final String TAG = TrendLayout.class.getSimpleName();

    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.trendUpView)
    TrendUpView mTrendUpView;
    @BindView(R.id.trendDownView)
    TrendDownView mTrendDownView;
    @BindView(R.id.tv_label)
    TextView tvLabel;//当前字段显示
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.iv_switch_land)
    ImageView ivSwitchLand;

    private Context mContext;

    //当期的记行
    private int currPostion;

    private TrendData mTrendData = null;

    private int mType;//指标类型

    /**
     * Null until updateStock. showCurLabel then colors the price plain white instead of comparing
     * it with the previous close.
     */
    private StockInfo mStockInfo;

    //是否显示十字线
    private boolean isShowLines;

    public TrendLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TrendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private QlMobileApp qlApp;
    /**
     * The unit defaults to 1 and is replaced by VOLUNIT when a stock is passed with the data.
     */
    private int mStockUnit = 1, mMarket;

    private void initViews(Context context) {
        qlApp = QlMobileApp.getInstance();
        this.mContext = context;
        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ql_layout_trend, this, true);
        ButterKnife.bind(this);
        mTrendUpView.setOnCurShowListener(onCurShowListener);
        mTrendDownView.setOnCurShowListener(onTdCurShowListener);
        IndicTrendUtils.initIndicList(mTrendDownView, qlApp.qsdm);
        mTrendDownView.setOnIndicatorsListener(onIndicatorsListener);
    }

    public void resetCurIndic(){
        IndicTrendUtils.initIndicList(mTrendDownView, qlApp.qsdm);
    }

    /**
     * Only the charts are redrawn. The value line and listener items change on the next crosshair
     * move, indicator switch or updateStock.
     */
    public void updateTrend(TrendData trendData) {
        mTrendData = trendData;
        mTrendUpView.setTrendData(trendData);
        mTrendDownView.setTrendData(trendData);
    }

    /**
     * The unit and market go to the lower chart before the data so its volume drawing matches the
     * new stock.
     */
    public void updateTrend(TrendData trendData, StockInfo stock) {
        mStockUnit = stock.VOLUNIT;
        mMarket = stock.market;
        mTrendDownView.setUnit(mStockUnit, mMarket);
        mTrendData = trendData;
        mTrendUpView.setTrendData(trendData);
        mTrendDownView.setTrendData(trendData);
    }

    /**
     * Also caches priceTimes, which showCurLabel uses for price formatting. It stays 0 until this
     * runs.
     */
    public void updateStock(StockInfo stock) {
        mStockInfo = stock;
        mTrendUpView.loadTrendConstant(stock);
        mTrendDownView.setYesterday(stock.yesterday);

        mTrendUpView.setMinuteCount(stock.minuteCount);
        mTrendDownView.setMinuteCount(stock.minuteCount);
        priceTimes = stock.priceTimes;
        // Same time-axis rule as the landscape layout: two sessions show three labels, while one
        // or three sessions show only the first start and the last end.
        if (stock.timeNum == 2) {
            tvTime1.setText(stock.startTime[0]);
            tvTime2.setText(SelfCodeUtils.getStokType(stock.market) == 2 ? "" : stock.endTime[0]);
            tvTime3.setText(stock.endTime[1]);

        } else if (stock.timeNum == 1 || stock.timeNum == 3) {
            tvTime1.setText(stock.startTime[0]);
            tvTime2.setText("");
            tvTime3.setText(stock.endTime[stock.timeNum - 1]);

        }

        if (isShowLines) {
            showCurLabel(true, currPostion);
        } else {
            showCurLabel(false, -1);
        }
    }

    /**
     * The null check lets this run even if binding has not filled the icon.
     */
    public void setSwtichLandVisibility(boolean isVisible) {
        if (ivSwitchLand != null) {
            ivSwitchLand.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Besides emptying the caller's record list in place and the value line, blank items go to the
     * listener through clearPopInfo.
     */
    public void clear() {
        if (mTrendData != null) {
            mTrendData.mTrendInfos.clear();
            mTrendUpView.setTrendData(mTrendData);
            mTrendDownView.setTrendData(mTrendData);
        }

        mTrendUpView.clearCanvas();
        mTrendDownView.clearCanvas();

        tvLabel.setText("");
        clearPopInfo();
    }

    private int priceTimes; //多少倍。返回值就不用除以多少倍

    /**
     * Price-chart crosshair: records the state, relabels, and draws the same x on the indicator
     * chart.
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
     * Indicator-chart crosshair, mirrored back onto the price chart.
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
     * Stores the chosen indicator in mType and shows its maximum. The label is rebuilt for that
     * indicator using the current data, unit and market.
     */
    private TrendDownView.OnIndicatorsListener onIndicatorsListener = new TrendDownView.OnIndicatorsListener() {
        @Override
        public void onSwitch(int index, String maxValue, boolean isClick) {
            L.i(TAG, "index:" + index + "  maxValue--->" + maxValue);
            mType = index;
            tvMax.setText(maxValue);
            IndicTrendUtils.showLabelByIndicType(tvLabel, mType, isClick, mTrendData, mStockUnit, mMarket);
        }
    };

    /**
     * curPos -1 selects the last record; for 100 records that is index 99. The position is saved
     * only while the line shows and is reset to 0 when hidden. When hidden, the value line uses
     * the last record whatever curPos was.
     */
    private void showCurLabel(boolean isShowLine, int curPos) {
        if (mTrendData == null || mTrendData.mTrendInfos.size() == 0) return;

        if (isShowLine) {
            currPostion = curPos;
        } else {
            currPostion = 0;
        }

        if (curPos == -1) {
            curPos = mTrendData.mTrendInfos.size() - 1;
        }

        // The point digits are taken once here and shared by the average and price text.
        int pointDot = StockUtils.getStockPointDot(mStockInfo);

        TrendInfo trendInfo = mTrendData.mTrendInfos.get(curPos);

        if (isShowLine) {
            mTrendUpView.setBtmRectText(trendInfo.hqTime);
            // The average is formatted with a fixed factor of 4, while the price uses priceTimes
            // cached from the stock.
            StockItemData avargeData = new StockItemData();
            StockItemData priceData = new StockItemData();
            avargeData.stockItem = "均价:" + NumConverter.Int2Decimal(trendInfo.average, 4, pointDot);

            if (mStockInfo == null) {
                priceData.stockItem = "价格:" + NumConverter.Int2Decimal(trendInfo.now, priceTimes, pointDot);
                priceData.colorId = Color.WHITE;
            } else {
                // With a stock, the helper formats the price against yesterday's close and
                // supplies both the text and its color.
                StockItemData itemData = StockUtils.getStockItemByPrice(mContext, trendInfo.now, mStockInfo.yesterday, priceTimes, pointDot);
                priceData.stockItem = "价格:" + itemData.stockItem;
                priceData.colorId = itemData.colorId;
            }

            // Items are built even with no listener set; they are simply dropped.
            if (mShowSelelctListener != null) {
                mShowSelelctListener.onSelected(avargeData, priceData);
            }

        } else {
            clearPopInfo();
        }

        if (!isShowLine) {
            trendInfo = mTrendData.mTrendInfos.get(mTrendData.mTrendInfos.size() - 1);
        }

        StringBuilder builder = new StringBuilder();
        switch (mType) {
            // The amount case appends the current-hand volume right after the amount.
            case 2:
                builder.append("金额:");
                builder.append(CommonUtils.limitStringWidth(trendInfo.amount, 100));
                builder.append("现手:");
                builder.append(String.valueOf(trendInfo.volume_s));
                break;

            case 1:
                builder.append(CommonUtils.isHkUsStock(mMarket)?"量:":"量(手):");
                mStockUnit = mStockUnit > 0 ? mStockUnit : 1;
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

        tvLabel.setText(builder.toString());
    }

    /**
     * Two new, unfilled items tell the listener to blank its average and price display.
     */
    private void clearPopInfo() {
        StockItemData avargeData = new StockItemData();
        StockItemData priceData = new StockItemData();

        if (mShowSelelctListener != null) {
            mShowSelelctListener.onSelected(avargeData, priceData);
        }
    }

    /**
     * Invoked through the debounced click set up by the view binding. The extra marks that the
     * activity was entered from the trend view.
     */
    @OnClick(R.id.iv_switch_land)
    public void SwitchLand() {
        Intent intent = new Intent(mContext, QLLandScapeActivity.class);
        intent.putExtra("is_trend_entry", true);
        mContext.startActivity(intent);
    }

    /**
     * Null by default; every call site checks for it before use.
     */
    private OnShowSelectListener mShowSelelctListener = null;

    public void setOnShowSelectListener(OnShowSelectListener listener) {
        mShowSelelctListener = listener;
    }

    /**
     * Receives the average item first and the price item second, both blank when nothing is
     * selected.
     */
    public interface OnShowSelectListener {
        void onSelected(StockItemData item, StockItemData priceData);
    }

}
