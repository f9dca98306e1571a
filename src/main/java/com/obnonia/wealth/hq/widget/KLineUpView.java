/*
 * Draws the upper pane of a candlestick chart over the grid from TrendGridChart: candles with
 * wicks, then either three moving-average lines or three BOLL lines, then five price labels down
 * the left edge. Callers pass a prepared KLineDrawInfo through setDrawInfo and can pass a
 * StockInfo through setStockData. All drawing shares one mapping from that object: y = viewH /
 * (maxX - minX) * (maxX - value). Candle i fills a slot rectW + 10 wide, so candles, indicator
 * points and the snapped crosshair all use the same x for a given index.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.KLineDrawInfo;
import com.obnonia.wealth.hq.chart.bean.MA;

import java.util.ArrayList;
import java.util.List;

public class KLineUpView extends TrendGridChart {

    private static final String TAG = KLineUpView.class.getSimpleName();
    /**
     * Null until setDrawInfo; the drawing paths and resetDownX return early while it is null or
     * empty.
     */
    private KLineDrawInfo mDrawInfo;//绘制

    private Paint linePaint;
    private OnWidthChangedListener mWidthChangedListener = null;

    // 12: MA, 6: BOLL
    private int curIndic = 12;
    /**
     * Scale factor handed to NumConverter for the price labels; stays 2 unless setStockData
     * supplies a positive priceTimes.
     */
    private int priceTime = 2;
    /**
     * Already-resolved colour values, read once from the skin in init and passed straight to
     * drawMALine.
     */
    private int ma5ColorId;
    private int ma10ColorId;
    private int ma20ColorId;

    private StockInfo mStockInfo;

    public KLineUpView(Context context) {
        super(context);
        init();
    }

    public KLineUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Three inner horizontal grid lines and no vertical ones; drawCoordinates reuses the
        // latitude count, which gives five labels.
        DEFAULT_LATITUDE_NUM = 3;
        DEFAULT_LOGITUDE_NUM = 0;
        ma5ColorId = SkinManager.getInstance().getColor(R.color.qlColorKlineMa5);
        ma10ColorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
        ma20ColorId = SkinManager.getInstance().getColor(R.color.qlColorKlineMa20);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(NORML_LINE_WIDTH);
        setBtmRectVisiblity(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        L.i(TAG, "onSizeChanged--->w:" + w + "oldw:" + oldw);
        L.i(TAG, "onSizeChanged--->viewW:" + viewW);
        // The log line above prints viewW before it is replaced; the new width is then pushed to
        // the width listener.
        viewW = w;
        if (mWidthChangedListener != null) {
            mWidthChangedListener.onChanged(viewW);
        }
    }

    @Override
    protected void onChildDraw(Canvas canvas) {
        // The order sets stacking: indicator lines paint over the candles, and the labels paint
        // last so they stay on top.
        drawKLine(canvas);
        drawIndic(canvas);
        drawCoordinates(canvas);
    }

    /******************************画坐标轴******************************/
    private void drawCoordinates(Canvas canvas) {
        // A maxX of 0 is treated as having no price range yet.
        if (mDrawInfo == null || mDrawInfo.maxX == 0) {
            return;
        }
        Paint textPaint = new Paint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.S_Font));
        textPaint.setAntiAlias(true);
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTextYestady));

        // Labels run from maxX down to minX in equal integer steps; with maxX 1000 and minX 600
        // the space is 400 and the values are 1000, 900, 800, 700, 600.
        List<Integer> coorList = new ArrayList<Integer>();
        coorList.add(mDrawInfo.maxX);
        int space = mDrawInfo.maxX - mDrawInfo.minX;
        for (int i = 1; i <= DEFAULT_LATITUDE_NUM; ++i) {
            coorList.add(mDrawInfo.maxX - space * i / (DEFAULT_LATITUDE_NUM + 1));
        }
        coorList.add(mDrawInfo.minX);

        float textAlignX = 6.0F;
        float textAlignY;
        int i = 0;
        for (Integer coor : coorList) {
            // The top baseline sits one font height down so the text is not clipped, and the
            // bottom one sits on the last grid line. The inner ones are pushed half a font height
            // down so they sit across their lines.
            if (i == 0) {
                textAlignY = getFontHeight(textPaint);
            } else if (i == DEFAULT_LATITUDE_NUM + 1) {
                textAlignY = latitudeSpacing * i;
            } else {
                textAlignY = latitudeSpacing * i + getFontHeight(textPaint) / 2.0F;
            }
            canvas.drawText(NumConverter.Int2Decimal(coor, priceTime, StockUtils.getStockPointDot(mStockInfo)),
                    textAlignX, textAlignY, textPaint);
            i++;
        }
    }

    public void setStockData(StockInfo info) {
        // A non-positive priceTimes keeps the previous factor; info must not be null.
        priceTime = info.priceTimes > 0 ? (int) info.priceTimes : priceTime;
        mStockInfo = info;
    }

    /******************************画K线******************************/
    private void drawKLine(Canvas canvas) {
        if (mDrawInfo == null || mDrawInfo.mShowKLines.size() == 0)
            return;

        L.i(TAG, "drawKLine--->num：" + mDrawInfo.mShowKLines.size());
        // spacing is pixels per price unit; with viewH 300 and a range of 600..1000, a close of
        // 900 lands at 0.75 * 100 = 75.
        float diff = mDrawInfo.maxX - mDrawInfo.minX;
        float spacing = (float) viewH / diff;
        int i = 0;

        int lastColumColorId = upColumnColorId;
        for (KLineInfo info : mDrawInfo.mShowKLines) {
            float top;
            float bottom;
            //红k
            if (info.open < info.close) {
                linePaint.setColor(upColumnColorId);
                linePaint.setStyle(Paint.Style.STROKE);
                top = spacing * (mDrawInfo.maxX - info.close);
                bottom = spacing * (mDrawInfo.maxX - info.open);
                lastColumColorId = upColumnColorId;
            }
            //平盘
            else if (info.open == info.close) {
                // A flat candle is up-coloured and hollow in three cases: it is the first, its
                // close is above the previous close, or its close repeats the previous close and
                // the previous candle was up. Otherwise it is filled in the down colour.
                boolean color = true;
                if (i > 0) {
                    KLineInfo oldInfo = mDrawInfo.mShowKLines.get(i - 1);
                    if (info.close == oldInfo.close) {
                        color = (lastColumColorId == upColumnColorId) ? true : false;
                    } else {
                        color = (info.close > oldInfo.close) ? true : false;
                    }
                }
                linePaint.setColor(color ? upColumnColorId : downColumnColorId);
                linePaint.setStyle(color ? Paint.Style.STROKE : Paint.Style.FILL);
                top = spacing * (mDrawInfo.maxX - info.close);
                bottom = spacing * (mDrawInfo.maxX - info.open);
                lastColumColorId = color ? upColumnColorId : downColumnColorId;
            }
            //绿k
            else {
                linePaint.setColor(downColumnColorId);
                linePaint.setStyle(Paint.Style.FILL);
                top = spacing * (mDrawInfo.maxX - info.open);
                bottom = spacing * (mDrawInfo.maxX - info.close);
                lastColumColorId = downColumnColorId;
            }
            // Each slot is rectW + 10 wide with a 10-pixel gap on its left; with rectW 20, candle
            // 0 spans 10..30 and candle 1 spans 40..60.
            float left = (mDrawInfo.rectW + 10.0F) * i + 10.0F;
            float right = ((mDrawInfo.rectW + 10.0F) * (i + 1));
            L.i(TAG, "TOP:" + top + " BTM:" + bottom);
            // Flat candles and bodies 2 pixels tall or less become one horizontal line at top, so
            // they stay visible.
            if (info.open != info.close && Math.abs(bottom - top) > 2)
                canvas.drawRect(left, top, right, bottom, linePaint);
            else
                canvas.drawLine(left, top, right, top, linePaint);
            //画高低线
            float startX = right - (mDrawInfo.rectW / 2.0F);
            float startY = (spacing * (mDrawInfo.maxX - info.high));
            float stopX = right - (mDrawInfo.rectW / 2.0F);
            float stopY = spacing * (mDrawInfo.maxX - info.low);
            // The wick is split at the body centre, right - rectW / 2. One piece runs from high to
            // the body top and the other from the body bottom to low, so neither crosses a hollow
            // body.
            canvas.drawLine(startX, startY, startX, top, linePaint);
            canvas.drawLine(startX, bottom, stopX, stopY, linePaint);
            i++;
        }
    }

    //划线指标信息
    private void drawIndic(Canvas canvas) {
        if (mDrawInfo == null)
            return;
        // Codes other than 12 and 6 leave the candles without indicator lines.
        if (curIndic == 12) {
            drawMA5Line(canvas);
            drawMA10Line(canvas);
            drawMA20Line(canvas);
        } else if (curIndic == 6) {
            if (mDrawInfo.bollInfo != null) {
                drawBOLLLine(canvas, mDrawInfo.bollInfo.mBollList, R.color.qlColorIndexOrange, mDrawInfo.maxX, mDrawInfo.minX);
                drawBOLLLine(canvas, mDrawInfo.bollInfo.mUBollList, R.color.qlColorIndexGray, mDrawInfo.maxX, mDrawInfo.minX);
                drawBOLLLine(canvas, mDrawInfo.bollInfo.mDBollList, R.color.qlColorIndexYellow, mDrawInfo.maxX, mDrawInfo.minX);
            }
        }
    }

    //画ma5
    private void drawMA5Line(Canvas canvas) {
        if (mDrawInfo == null || mDrawInfo.MA5List.size() == 0)
            return;
        drawMALine(canvas, mDrawInfo.MA5List, ma5ColorId);
    }

    //画ma10
    private void drawMA10Line(Canvas canvas) {
        if (mDrawInfo == null || mDrawInfo.MA10List.size() == 0)
            return;
        drawMALine(canvas, mDrawInfo.MA10List, ma10ColorId);
    }

    //画ma20
    private void drawMA20Line(Canvas canvas) {
        if (mDrawInfo == null || mDrawInfo.MA20List.size() == 0)
            return;
        drawMALine(canvas, mDrawInfo.MA20List, ma20ColorId);
    }

    private void drawMALine(Canvas canvas, List<MA> MAList, int color) {
        if (MAList == null || MAList.size() == 0)
            return;

        Paint paint = new Paint();
        CornerPathEffect pathEffect2 = new CornerPathEffect(2);
        paint.setPathEffect(pathEffect2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        paint.setColor(color);
        Path path = new Path();

        int i = 0;
        boolean isFirst = true;
        int diff = mDrawInfo.maxX - mDrawInfo.minX;
        float spacing = (float) viewH / diff;
        for (MA kLineMA : MAList) {
            // Equals (rectW + 10) * (i + 1) - rectW / 2, the same x as the wick of candle i.
            float pointX = (mDrawInfo.rectW * (i + 1) + 10.0F * (i + 1)) - mDrawInfo.rectW / 2.0F;
            float pointY = spacing * (mDrawInfo.maxX - kLineMA.value);
            // Hidden or out-of-range points are skipped but still advance i, so later points stay
            // aligned. The next drawn point is joined across the gap unless it is marked
            // isDisConnect, which starts a new segment.
            if (kLineMA.isShow && kLineMA.value >= mDrawInfo.minX && kLineMA.value <= mDrawInfo.maxX) {
                if (isFirst) {
                    path.moveTo(pointX, pointY);
                    isFirst = false;
                } else {
                    if (kLineMA.isDisConnect)
                        path.moveTo(pointX, pointY);
                    else
                        path.lineTo(pointX, pointY);
                }
            }
            i++;
        }

        canvas.drawPath(path, paint);
    }

    private void drawBOLLLine(Canvas canvas, List<Float> bollList, int colorId, float max, float min) {
        if (bollList == null || bollList.size() == 0)
            return;
        Paint paint = new Paint();
        CornerPathEffect pathEffect2 = new CornerPathEffect(2);
        paint.setPathEffect(pathEffect2);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(NORML_LINE_WIDTH);
        // Here colorId is a resource id and is resolved through the skin, unlike the MA colours.
        paint.setColor(SkinManager.getInstance().getColor(colorId));
        Path path = new Path();

        float diff = max - min;
        float spacing = (float) viewH / diff;

        int size = bollList.size();
        // Walks from the last value to the first, so the path starts at the highest index.
        for (int i = size - 1; i >= 0; --i) {
            float pointX = (mDrawInfo.rectW * (i + 1) + 10.0F * (i + 1)) - mDrawInfo.rectW / 2.0F;
            // spacing comes from the max and min arguments, while y uses mDrawInfo.maxX; the
            // callers pass that same range, so the two agree.
            float pointY = spacing * (mDrawInfo.maxX - bollList.get(i));
            // Points on or past the top or bottom edge move 2 pixels inward so the stroke is not
            // cut at the border.
            if (pointY <= 0) {
                pointY += 2;
            } else if (pointY >= viewH) {
                pointY -= 2;
            }
            if (i == size - 1) {
                path.moveTo(pointX, pointY);
            } else {
                path.lineTo(pointX, pointY);
            }

        }
        canvas.drawPath(path, paint);
    }

    public int getKLineWidth() {
        return viewW - 2;
    }

    //设置绘制要的k线
    public void setDrawInfo(KLineDrawInfo drawInfo, int indic) {
        // drawInfo must not be null, because the log line below reads its candle list.
        mDrawInfo = drawInfo;
        curIndic = indic;
        if (mStockInfo != null) {
            setBtmPriceRectText(drawInfo, mStockInfo);
        }
        L.i(TAG, "downX:" + downX + " size:" + mDrawInfo.mShowKLines.size());
        // While the crosshair is showing, snap it to a candle in the new data before invalidate
        // requests the redraw.
        if (isShowLine) {
            resetDownX();
        }


        invalidate();
    }

    @Override
    protected void resetDownX() {
        // Runs the superclass handling first, then maps downX to a candle index. It snaps downX to
        // that candle's centre and reports the visibility, x and index to mListener.
        super.resetDownX();
        if (mDrawInfo == null || mDrawInfo.mShowKLines.size() == 0) {
            return;
        }
        // 通过downX反推pos
        int num = mDrawInfo.mShowKLines.size();
        float totalLen = (mDrawInfo.rectW + 10.0F) * num;
        int curkLinePos;
        // Past the last slot selects the last candle, and within the first slot selects the first.
        // Otherwise the 1-based slot is ceil(downX / slot width): with rectW 20, 10 candles and
        // downX 95, totalLen is 300 and ceil(950 / 300) = 4. That gives index 3, and downX becomes
        // 110.
        if (downX >= totalLen) {
            curkLinePos = num - 1;
            byPosResetDownx(num);
        } else if (downX <= mDrawInfo.rectW + 10.0F) {
            curkLinePos = 0;
            byPosResetDownx(1);
        } else {
            int curPos = (int) Math.ceil(downX * num / totalLen);
            curkLinePos = curPos - 1;
            byPosResetDownx(curPos);
        }
        if (mListener != null) {
            mListener.onShow(isShowLine, downX, curkLinePos);
        }
    }

    public void byPosResetDownx(int pos) {
        // pos is 1-based; the result is the centre of that slot, matching the wick x.
        downX = (mDrawInfo.rectW + 10.0F) * pos - (mDrawInfo.rectW / 2.0F);
    }

    public void setOnWidthChangedListener(OnWidthChangedListener listener) {
        mWidthChangedListener = listener;
    }

    public interface OnWidthChangedListener {
        void onChanged(int width);
    }

}
