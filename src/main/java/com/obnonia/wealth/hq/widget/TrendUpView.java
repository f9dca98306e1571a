/*
 * Draws a minute price chart. loadTrendConstant derives five scale prices (upLeft) and their
 * percentages from yesterday's close (upRight) and picks the line and fill colors; setTrendData
 * stores the points and invalidates; onChildDraw paints the price line, its fill, an average line
 * and the edge labels. The scale is built from the stored TrendData, so setTrendData must run
 * before loadTrendConstant. minCount sets how many minute slots span the width, and
 * getCurrentTrend maps a touch x to one of those slots for the listener.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.utils.HqPledgedUtils;
import com.obnonia.wealth.hq.utils.StockType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrendUpView extends TrendGridChart {
    private static final String TAG = TrendUpView.class.getSimpleName();
    private Paint textPaint;//文字画笔
    private Paint linePaint;//分时线画笔
    private Paint fillPaint;//分时填充画笔
    private Paint avgPaint;//均线画笔
    private int yellowId;//分时均线颜色

    private TrendData mTrendData;//分时数据

    private float defaluetTextSize;

    private List<Integer> upLeft;
    private List<String> upRight;

    public float mNowCurX;
    private StockInfo mStockInfo;
    private int priceTimes;

    /**
     * Number of minute slots across the full width; drawLines and getCurrentTrend both divide by
     * it.
     */
    private int minCount = 241;

    public TrendUpView(Context context) {
        super(context);
        init();
    }

    public TrendUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Three inner grid lines give five scale rows, which is why upLeft and upRight are checked
        // for size DEFAULT_LATITUDE_NUM + 2.
        DEFAULT_LATITUDE_NUM = 3;
        DEFAULT_LOGITUDE_NUM = 3;

        Resources mRes = getResources();
        yellowId = SkinManager.getInstance().getColor(R.color.qlColorYellow);

        //高低坐标文字
        defaluetTextSize = mRes.getDimension(R.dimen.S_Font);
        textPaint = new TextPaint();
        textPaint.setTextSize(defaluetTextSize);
        textPaint.setAntiAlias(true);
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/digital.ttf");
        textPaint.setTypeface(typeFace);

        //分时线画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        CornerPathEffect pathEffect2 = new CornerPathEffect(2);
        linePaint.setPathEffect(pathEffect2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TREND_LINE_WIDTH);

        //均线路径
        avgPaint = new Paint();
        avgPaint.setAntiAlias(true);
        avgPaint.setPathEffect(pathEffect2);
        avgPaint.setStyle(Paint.Style.STROKE);
        avgPaint.setStrokeWidth(NORML_LINE_WIDTH);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(NORML_LINE_WIDTH);

        setBtmRectVisiblity(true);
    }

    @Override
    protected void onChildDraw(Canvas canvas) {
        // When the clear flag is set, that pass draws nothing and resets it, so the next
        // invalidate draws normally again.
        if (!isClearCanvas){
            drawLines(canvas);
            drawXCoordinates(canvas);
        } else {
            isClearCanvas = false;
        }
    }


    //绘制坐标
    private void drawXCoordinates(Canvas canvas) {
        // Prices are drawn on the left only at rows 0, 2 and 4, and percentages only at rows 0 and
        // 4. The top row's baseline sits one font height down so the text stays inside the view,
        // and the bottom row sits half a font height above the last line.
        if (upLeft!=null && upLeft.size() == DEFAULT_LATITUDE_NUM + 2) {
            int colorTextYestady = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            for (int i = 0; i < DEFAULT_LATITUDE_NUM + 2; i++) {
                float textAlignX = 6.0F;//左侧文字x居左
                float textAlignRX = viewW - getFontlength(textPaint, upRight.get(i)) - 6.0F;//右侧文字x居右

                float textAlignY = latitudeSpacing * i + getFontHeight(textPaint) / 2.0F - defaluetTextSize / 4.0F;
                float textAlignRY = textAlignY;

                if (i == 0) {
                    textAlignY = latitudeSpacing * i + getFontHeight(textPaint);
                    textAlignRY = textAlignY;
                    textPaint.setColor(upColorId);
                    canvas.drawText(NumConverter.Int2Decimal(upLeft.get(i), priceTimes, StockUtils.getStockPointDot(mStockInfo)),textAlignX,textAlignY,textPaint);
                } else if (i == 2) {
                    textPaint.setColor(colorTextYestady);
                    canvas.drawText(NumConverter.Int2Decimal(upLeft.get(i), priceTimes, StockUtils.getStockPointDot(mStockInfo)),textAlignX,textAlignY,textPaint);
                } else if (i == DEFAULT_LATITUDE_NUM + 1) {
                    textAlignY = latitudeSpacing * i - getFontHeight(textPaint) / 2.0F;
                    textAlignRY = textAlignY;
                    textPaint.setColor(downColorId);
                    canvas.drawText(NumConverter.Int2Decimal(upLeft.get(i), priceTimes, StockUtils.getStockPointDot(mStockInfo)),textAlignX,textAlignY,textPaint);
                }

                if (i == 0 || i == DEFAULT_LATITUDE_NUM + 1) {
                    canvas.drawText(""+upRight.get(i), textAlignRX, textAlignRY, textPaint);
                }
            }
        }
    }

    public void setMinuteCount(int count){
        minCount = count;
    }

    public void setTrendData(TrendData trendData) {
        this.mTrendData = trendData;
        invalidate();
    }

    private void drawLines(Canvas canvas) {
        // Needs points and a complete five-row scale; a flat scale, where top equals bottom, is
        // turned away below because every y would divide by zero.
        if (mTrendData == null || mTrendData.mTrendInfos == null || mTrendData.mTrendInfos.size() == 0 || upLeft == null || upLeft.size() != DEFAULT_LATITUDE_NUM + 2) {
            return;
        }

        int xUp0 = upLeft.get(0);
        float xUp4 = upLeft.get(4);

        if (xUp0 - xUp4 == 0) {
            L.e(TAG, "价格相等,无分时");
            return;
        }

        Path fillPath = new Path();
        Path path = new Path();
        Path aPath = new Path();
        int i = 0;
        int size = mTrendData.mTrendInfos.size();
        for (TrendInfo info : mTrendData.mTrendInfos) {
            float x = 0;
            if (minCount!= 0)
                x = viewW * i / minCount + 1;
            // Row 0 maps to y 2 and row 4 to viewH + 2. For example, top 1100, bottom 900, now
            // 1000 and viewH 200 give 102. Points at or past the bottom edge move up 4 to stay
            // visible.
            float y = viewH * (xUp0 - info.now) / (xUp0 - xUp4) + 2;
            if (y >= viewH) {
                y = y - 4;
            }
            double BIT = 4 - priceTimes;
            // average carries four decimal places while prices carry priceTimes, so it is divided
            // by 10^(4 - priceTimes). With priceTimes 2, an average of 100000 becomes 1000 before
            // scaling.
            float ay = (float) (viewH * ((xUp0 - ((double) info.average) / Math.pow(10, BIT))) / (xUp0 - xUp4));
            // The fill starts at the bottom edge, follows the line one pixel lower and closes back
            // to the bottom at the last point; a single point never reaches the closing branch.
            if (i==0){
                path.moveTo(x, y);
                aPath.moveTo(x, ay);
                fillPath.moveTo(x, viewH - 1);
                fillPath.lineTo(x, y + 1);
            } else if (i== size - 1){
                path.lineTo(x, y);
                aPath.lineTo(x, ay);
                fillPath.lineTo(x, viewH - 1);
                fillPath.close();
            }else {
                path.lineTo(x, y);
                aPath.lineTo(x, ay);
                fillPath.lineTo(x, y + 1);
            }
            i++;
        }
        if (minCount!=0)
            mNowCurX = viewW * i / minCount;
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(path, linePaint);
        avgPaint.setColor(yellowId);
        // The average line is skipped for stock type 8 and for pledge codes; with no StockInfo it
        // is always drawn.
        if (mStockInfo == null || StockType.getStockTypeByStock(mStockInfo) != 8 &&
                !HqPledgedUtils.isPledge(HqPledgedUtils.getPledgeType(mStockInfo.zqdm))) {
            canvas.drawPath(aPath, avgPaint);
        }
    }

    public void loadTrendConstant(StockInfo info) {
        // Leaves the old scale in place when no TrendData is stored yet.
        if (info == null || null == mTrendData) return;
        mStockInfo = info;
        upLeft = new ArrayList<>();
        priceTimes = info.priceTimes;
        double BIT = 4 - priceTimes;
        int max = 0;
        int min = 0;
        int i = 0;
        boolean isPledged = HqPledgedUtils.isPledge(HqPledgedUtils.getPledgeType(info.zqdm));
        // For non-pledge codes the range of the averages, scaled to price units, joins the day's
        // high and low. A min of 0 counts as unset, so low replaces it.
        if (!isPledged) {
            for (TrendInfo trend : mTrendData.mTrendInfos) {
                max = Math.max(max, trend.average);
                if (i == 0){
                    min = trend.average;
                }
                min = Math.min(min, trend.average);
                i++;
            }
            max = ((int) (max / Math.pow(10, BIT)));
            min = ((int) (min / Math.pow(10, BIT)));
        }
        max = Math.max(max, info.high);
        if (min== 0){
            min = info.low;
        } else {
            min = Math.min(min, info.low);
        }
        // Every minute price also widens the range.
        for (TrendInfo trend : mTrendData.mTrendInfos) {
            max = Math.max(max, trend.now);
            min = Math.min(min, trend.now);
        }

        int comparePrice = info.yesterday;
        int hyValue = max - comparePrice;
        int ylValue = comparePrice - min;
        // The scale is symmetric about yesterday's close and uses the larger deviation. For
        // example, close 1000, max 1060 and min 980: 60 beats 20, giving 1060, 1000+h, 1000,
        // 1000-h and 940, with h from NumConverter.divide(60, 2).
        if (hyValue >= ylValue) {
            int spaceValue = NumConverter.divide(hyValue, 2);
            upLeft.add(max);
            upLeft.add(comparePrice + spaceValue);
            upLeft.add(comparePrice);
            upLeft.add(comparePrice - spaceValue);
            upLeft.add(comparePrice - hyValue);
        } else {
            int spaceValue = NumConverter.divide(ylValue, 2);
            upLeft.add(comparePrice + ylValue);
            upLeft.add(comparePrice + spaceValue);
            upLeft.add(comparePrice);
            upLeft.add(comparePrice - ylValue);
            upLeft.add(min);
        }

        upRight = new ArrayList<>();
        upRight.add(byLeftGetRightCoordinates(0));
        upRight.add(byLeftGetRightCoordinates(1));
        // Row 2 is yesterday's close itself, so its percentage is fixed.
        upRight.add("0.00%");
        upRight.add(byLeftGetRightCoordinates(3));
        upRight.add(byLeftGetRightCoordinates(4));

        // Line and fill colors follow the current price against yesterday's close: up, down or
        // unchanged.
        if (info.now > info.yesterday) {
            linePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendPriceUp));
            fillPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendUpBg));
        } else if (info.now < info.yesterday) {
            linePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendPriceDown));
            fillPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendDownBg));
        } else {
            linePaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendPriceGray));
            fillPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTrendNormalBg));
        }
    }


    /**
     * Percent of row pos away from row 2, rounded half up to two places, so 1060 against 1000
     * gives 6.00%. A zero middle price makes divide throw, and the catch returns 0.0%; an
     * incomplete scale returns an empty string.
     */
    private String byLeftGetRightCoordinates(int pos) {
        String s = "";
        String s1 = "0.0%";
        if (upLeft != null && upLeft.size() == 5) {
            int value = upLeft.get(pos);
            int valueMid = upLeft.get(2);
            int diff = value - valueMid;
            BigDecimal bd1 = new BigDecimal(diff);
            BigDecimal bd2 = new BigDecimal(valueMid);
            try {
                BigDecimal result = bd1.multiply(new BigDecimal(100)).divide(bd2, 2, BigDecimal.ROUND_HALF_UP);
                s1 = result.toString() + "%";
                return s1;
            } catch (Exception e) {
                return s1;
            }
        } else {
            return s;
        }
    }

    @Override
    protected void resetDownX() {
        super.resetDownX();
        getCurrentTrend();
    }

    //直接获取当前点
    public void getCurrentTrend() {
        if (mTrendData != null && mTrendData.mTrendInfos.size() > 0) {
            int mCurPos = (int) (downX * minCount / viewW);
            if (mCurPos < 0) mCurPos = 0;
            if (mCurPos > mTrendData.mTrendInfos.size() - 1) mCurPos = mTrendData.mTrendInfos.size() - 1;
            downX = viewW * mCurPos / minCount;
            L.i(TAG, "当前按下" + minCount + "分钟的 第几分钟" + mCurPos);
            if (mListener != null) {
                mListener.onShow(isShowLine, downX, mCurPos);
            }
        }
    }
}
