/*
 * Stacks the minute-trend chart above three time labels, inflating its layout into itself and
 * binding the views in initViews. updateTrend hands the data object to the chart and keeps it here
 * too, and updateStock then builds the chart's price scale from that data, so updateTrend has to
 * run first.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.utils.SelfCodeUtils;

public class TrendSelfLayout extends LinearLayout {
    private static final String TAG = TrendSelfLayout.class.getSimpleName();

    @BindView(R.id.qlv_trend)
    TrendUpView mTrendUpView;
    @BindView(R.id.tv_time_1)
    TextView tvTime1;
    @BindView(R.id.tv_time_2)
    TextView tvTime2;
    @BindView(R.id.tv_time_3)
    TextView tvTime3;

    private TrendData mTrendData = null;

    public TrendSelfLayout(Context context){
        super(context);
        initViews(context);
    }

    public TrendSelfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ql_layout_trend_self, this, true);
        ButterKnife.bind(this);
    }

    public void updateTrend(TrendData trendData) {
        mTrendData = trendData;
        mTrendUpView.setTrendData(trendData);
    }
    /**
     * A timeNum of 2 shows the first session's start, its end (blank when getStokType returns 2)
     * and the second session's end. A timeNum of 1 or 3 shows only the first start and the last
     * end, and any other value leaves the labels as they were.
     */
    public void updateStock(StockInfo stock) {
        mTrendUpView.loadTrendConstant(stock);
        mTrendUpView.setMinuteCount(stock.minuteCount);
        if (stock.timeNum == 2) {
            tvTime1.setText(stock.startTime[0]);
            tvTime2.setText(SelfCodeUtils.getStokType(stock.market) == 2 ? "" : stock.endTime[0]);
            tvTime3.setText(stock.endTime[1]);
        } else if (stock.timeNum == 1 || stock.timeNum == 3) {
            tvTime1.setText(stock.startTime[0]);
            tvTime2.setText("");
            tvTime3.setText(stock.endTime[stock.timeNum - 1]);
        }
    }

    /**
     * Empties the stored TrendInfo list in place, which is the same list object the chart holds,
     * then hands it back so the chart redraws with no points.
     */
    public void clear() {
        if (mTrendData != null){
            mTrendData.mTrendInfos.clear();
            mTrendUpView.setTrendData(mTrendData);
        }
        mTrendUpView.clearCanvas();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE){
            mTrendUpView.changeSkin();
        }
    }
}
