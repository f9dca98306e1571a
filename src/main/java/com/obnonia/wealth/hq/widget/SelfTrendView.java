/*
 * Draws a small intraday price line with a filled area under it, a dashed middle reference line
 * and a bottom border. setTrendData copies the trend points, then setStockInfo computes five price
 * levels centered on the previous close and picks colors from the current price. onDraw reads the
 * view size on each pass and maps prices between the top and bottom levels. Until setTrendData
 * succeeds, only the borders are drawn.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.SelfGridBean;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;

import java.util.ArrayList;
import java.util.List;

public class SelfTrendView extends View {
    private static final String TAG = SelfTrendView.class.getSimpleName();

    private Paint mPaint,linePaint,fillPaint;
    private int viewW,viewH,priceTimes;

    /**
     * Five price levels from top to bottom, symmetric around the previous close; drawLines uses
     * only the first and last as the vertical range.
     */
    private List<Integer> upLeft;

    private TrendData mTrendData;
    /**
     * The number of x slots across the width; setStockInfo replaces the default 241 with
     * stockInfo.minuteCount.
     */
    private int minCount = 241;

    public SelfTrendView(Context context) {
        this(context,null);
    }

    public SelfTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewW = getWidth();
        viewH = getHeight();

        drawLines(canvas);

        drawBorders(canvas);

    }

    /**
     * Dashes of 8 px separated by 8 px gaps, used for the middle reference line.
     */
    private static final PathEffect mDefaultDashEffect = new DashPathEffect(new float[] {8, 8, 8, 8}, 1);

    private void init(){


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(2);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        CornerPathEffect pathEffect = new CornerPathEffect(2);
        linePaint.setPathEffect(pathEffect);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
    }

    public void setTrendData(SelfGridBean data){

        // Null data keeps the previous trend; otherwise a fresh TrendData is built, so old points
        // never mix with new ones.
        if(data == null || data.stockInfo == null) return;
        mTrendData = new TrendData();
        mTrendData.mTrendInfos.clear();
        mTrendData.mTrendInfos.addAll(data.mTrendInfos);

        setStockInfo(data.stockInfo);
        invalidate();
    }

    private void drawBorders(Canvas canvas){

        // 参考线
        mPaint.setPathEffect(mDefaultDashEffect);
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorReferenceLine));
        canvas.drawLine(0, viewH/2, viewW, viewH/2, mPaint);
        // 最底下一条
        mPaint.setPathEffect(null);
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorBorder));
        canvas.drawLine(0, viewH, viewW, viewH, mPaint);
    }

    private void drawLines(Canvas canvas){

        // Stays blank until setStockInfo has computed the levels.
        if (upLeft == null || upLeft.size() == 0 || mTrendData == null)
            return;

        int xUp0 = upLeft.get(0);
        float xUp4 = upLeft.get(4);
        // Equal top and bottom levels would make the scale divide by zero.
        if (xUp0 - xUp4 == 0){ // (xUp0-xUp4)为0时不绘制
            return;
        }
        Path fillPath = new Path();
        Path path = new Path();
        float x;
        float y;
        int i = 0;
        int size = mTrendData.mTrendInfos.size();

        for (TrendInfo info : mTrendData.mTrendInfos){
            x =  0;
            if (minCount != 0){
                // Integer math: with viewW 482, minCount 241 and i 120, x is 482*120/241 + 1 =
                // 241.
                x = (float) (viewW * i / minCount + 1); // 获得时间点的X大小
            }
            // With top 1100, bottom 900 and now 1000, y is viewH*100/200 + 2, about the dashed
            // line at viewH/2.
            y = (float) (viewH * (xUp0 - info.now) / (xUp0 - xUp4) + 2);  // 偏移2是为了画线的时候不出界
            // A point at the bottom edge is lifted 4 px so the stroke stays inside the view.
            if (y >= viewH){
                y -= 4;
            }
            if (i == 0){
                path.moveTo(x, y);
                fillPath.moveTo(x, viewH - 1); // 为了填充需要
                fillPath.lineTo(x, y + 1);
            }else if( i == size -1){
                path.lineTo(x, y);
                fillPath.lineTo(x, viewH - 1);
                fillPath.close();
            }else{
                path.lineTo(x, y); // 绘制线
                fillPath.lineTo(x, y + 1);
            }
            i++;
        }
        canvas.drawPath(path, linePaint);
        canvas.drawPath(fillPath, fillPaint);
    }

    private void setStockInfo(StockInfo stockInfo) {
        if (stockInfo == null || mTrendData == null) return;
        minCount = stockInfo.minuteCount;
        upLeft = new ArrayList<>();
        priceTimes = stockInfo.priceTimes;
        // Averages are divided by 10^(4 - priceTimes) before they are compared with high and low;
        // for example, priceTimes 2 divides by 100.
        double BIT = 4 - priceTimes;  // 几位小数的幂
        int max = 0;
        int min = 0;
        int i = 0;
        for (TrendInfo trend : mTrendData.mTrendInfos){
            // max starts at 0 while min starts at the first average, so min is never stuck at 0.
            max = Math.max(max, trend.average);
            if (i == 0){
                min = trend.average;
            }
            min = Math.min(min, trend.average);
            i++;
        }
        max = (int) (max / Math.pow(10, BIT)); // 求最高最低价
        max = Math.max(max, stockInfo.high);
        min = (int) (min /  Math.pow(10, BIT));
        // If the scaled minimum is 0, for example when there are no points, the day's low is used
        // instead.
        if (min == 0){
            min = stockInfo.low;
        }else{
            min = Math.min(min, stockInfo.low);
        }

        // Current prices can also widen the range.
        for (TrendInfo trend : mTrendData.mTrendInfos){
            max = Math.max(max, trend.now);
            min = Math.min(min, trend.now);
        }

        int comparePrice = stockInfo.yesterday;
        int hyValue = max - comparePrice;
        int ylValue = comparePrice - min;
        // The wider side sets the range. For example, yesterday 1000, max 1100 and min 950 give
        // hyValue 100 ≥ ylValue 50, so the levels run from 1100 down to 900.
        if (hyValue >= ylValue){ // 就是看昨收离最高价或最低价谁大
            int spaceValue = NumConverter.divide(hyValue, 2);
            upLeft.add(max);
            upLeft.add(comparePrice + spaceValue);
            upLeft.add(comparePrice);
            upLeft.add(comparePrice - spaceValue);
            upLeft.add(comparePrice - hyValue);
        }else{
            int spaceValue = NumConverter.divide(ylValue, 2);
            upLeft.add(comparePrice + ylValue);
            upLeft.add(comparePrice + spaceValue);
            upLeft.add(comparePrice);
            upLeft.add(comparePrice - ylValue);
            upLeft.add(min);
        }

        // Colors the line and fill by whether the current price is above, below or equal to
        // yesterday's close.
        if (stockInfo.now > stockInfo.yesterday){
            linePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendPriceUp));
            fillPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendUpBg));
        }else if (stockInfo.now < stockInfo.yesterday){
            linePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendPriceDown));
            fillPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendDownBg));
        }else{  // 平盘
            linePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendPriceGray));
            fillPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendNormalBg));
        }
    }
}
