/*
 * Draws a float series as a line over a three-by-four grid, shading the area between the line and
 * a baseline. updateMoneyTrendData copies the values and the point count, derives four axis labels
 * into xCoor from their range and requests a redraw. onDraw then reads the size and draws the
 * grid, the labels and the curve in that order, so the curve paints over the grid. Values map
 * linearly from xCoor[0] at the top edge to the last label at the bottom.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.event.MoneyTrendEvent;

import java.util.ArrayList;
import java.util.List;

public class MoneyChangeTrendView extends View {

    private static final String TAG = MoneyChangeTrendView.class.getSimpleName();

    private Context mContext;
    private Paint mPaint;
    private Paint mPaintShadow;
    private TextPaint textPaint;

    private int HLINE_NUM = 3;
    private int VLINE_NUM = 4;
    /**
     * Fields initialize in order, so HLINE_NUM is already 3 here and this holds four labels, index
     * 0 for the top line.
     */
    private float[] xCoor = new float[HLINE_NUM + 1];
    private List<Float> bbdList = new ArrayList<>();

    private int viewH;
    private int viewW;
    /**
     * Point i is drawn at width * i / minuteCount.
     */
    private int minuteCount;

    public MoneyChangeTrendView(Context context) {
        super(context);
        init(context);
    }

    public MoneyChangeTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        textPaint = new TextPaint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.S_Font));
        textPaint.setAntiAlias(true);

        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/digital.ttf");
        textPaint.setTypeface(typeFace);

        // 根据主题变换颜色
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorOrange));

        textPaint.setColor(Color.parseColor("#FF8000"));

        mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(android.R.color.holo_orange_dark));

        mPaintShadow = new Paint();
        mPaintShadow.setStrokeWidth(1);
        mPaintShadow.setAntiAlias(true);
        mPaintShadow.setStyle(Paint.Style.FILL);
        mPaintShadow.setColor(Color.parseColor("#22AF8800"));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewW = getWidth();
        viewH = getHeight();

        drawGrid(canvas);
        drawXCoordinates(canvas);
        drawMoneyTrend(canvas);
    }

    private void drawGrid(Canvas canvas) {

        int w = getWidth();
        int h = getHeight();

        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(2);
        mPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorBorder));

        for (int i = 0; i <= HLINE_NUM; i++) {
            // Lines sit at thirds of the height, with the outer two pulled one pixel inward so the
            // 2-pixel stroke stays inside; h = 300 gives 1, 100, 200 and 299. The vertical lines
            // below do the same in quarters.
            int y = i * h / HLINE_NUM;
            if (i == 0) {
                y++;
            }
            if (i == HLINE_NUM) {
                y--;
            }
            canvas.drawLine(0, y, w, y, mPaint);
        }

        for (int i = 0; i <= VLINE_NUM; i++) {
            int x = i * w / VLINE_NUM;
            if (i == 0) {
                x++;
            }
            if (i == VLINE_NUM) {
                x--;
            }
            canvas.drawLine(x, 0, x, h, mPaint);
        }

    }

    //    bbdList  最新资金动向数据
    // minuteCount 分钟数
    public void updateMoneyTrendData(MoneyTrendEvent event) {


        if (event == null || event.bbdList.size() == 0) {
            return;
        }
        minuteCount = event.minuteNum;

        bbdList.clear();

        bbdList.addAll(event.bbdList);

        // max starts at 0, so it never goes below zero; min starts at the first value, so it stays
        // positive when every value is.
        float max = 0;
        float min = event.bbdList.get(0);

        L.i(TAG, "count:" + event.bbdList.size());

        for (float bbd : event.bbdList) {
            max = Math.max(max, bbd);
            min = Math.min(min, bbd);
        }

        L.i(TAG, "max:" + max + "  min:" + min);

        // For non-negative data the labels step evenly from max to min, e.g. values 2 to 8 give 8,
        // 6, 4, 2.
        if (min >= 0) {

            float space = (max - min) / HLINE_NUM;
            xCoor[0] = max;
            for (int i = 1; i < HLINE_NUM; i++) {
                xCoor[i] = max - i * space;
            }
            xCoor[HLINE_NUM] = min;

        } else if (Math.abs(max) > Math.abs(min)) {
            // Mixed signs with the positive side larger puts zero at index 2. With max 10 and min
            // -3, 10/2 exceeds 3, giving 10, 5, 0, -5; with min -6 the labels widen to 12, 6, 0,
            // -6.
            float v = max / (HLINE_NUM - 1);
            if (v > Math.abs(min)) {
                for (int i = 0; i <= HLINE_NUM; i++) {
                    xCoor[i] = max - i * max / (HLINE_NUM - 1);
                }
            } else {
                for (int i = 0; i <= HLINE_NUM; i++) {
                    xCoor[i] = Math.abs(min) * (2 - i);
                }
            }

        } else if (Math.abs(max) <= Math.abs(min)) {
            // The negative side is at least as large here, which includes all-negative data where
            // max is 0, and zero sits at index 1. Min -10 with max 3 gives 5, 0, -5, -10; with max
            // 6 it gives 6, 0, -6, -12.
            float v = Math.abs(min) / (HLINE_NUM - 1);
            if (v > Math.abs(max)) {
                for (int i = 0; i <= HLINE_NUM; i++) {
                    xCoor[i] = Math.abs(min) * (1 - i) / (HLINE_NUM - 1);
                }
            } else {
                for (int i = 0; i <= HLINE_NUM; i++) {
                    xCoor[i] = Math.abs(max) * (1 - i);
                }
            }
        }

        invalidate();
    }

    private void drawXCoordinates(Canvas canvas) {

        float textAlignX = 0;
        float textAlignY = 0;

        for (int i = 0; i <= HLINE_NUM; i++) {
            // Labels sit 6 pixels in; with viewH 300 and font height 20 the baselines are 20, 90,
            // 190 and 280.
            textAlignX = 0 + 6;
            if (i == 0) {
                textAlignY = getFontHeight(textPaint);
            } else if (i == HLINE_NUM) {
                textAlignY = viewH - getFontHeight(textPaint);
            } else {
                textAlignY = viewH * i / HLINE_NUM - getFontHeight(textPaint)/2;
            }

            canvas.drawText(NumConverter.formatNumber(xCoor[i], 2), textAlignX, textAlignY, textPaint);
        }
    }

    /**
     * @Method drawMoneyTrend
     * @Description 绘制资金动向
     */
    private void drawMoneyTrend(Canvas canvas) {

        // A zero span leaves nothing to scale into, so no curve is drawn; this also keeps the
        // later division from seeing zero.
        float len = xCoor[0] - xCoor[HLINE_NUM];
        if (bbdList.size() == 0 || len == 0) {
            return;
        }

        // 寻找绝对值最小的零坐标y的位置
        float absMin = 0;
        for (int i = 0; i < xCoor.length; i++) {
            if (i == 0) {
                absMin = Math.abs(xCoor[0]);
            } else {
                absMin = Math.min(Math.abs(absMin), Math.abs(xCoor[i]));
            }
        }

        float y0ab = 0;
        // The shading baseline is the first grid line whose label has the smallest magnitude: the
        // zero line in the mixed-sign cases and the bottom line for non-negative data.
        for (int i = 0; i < xCoor.length; i++) {
            if (Math.abs(xCoor[i]) == Math.abs(absMin)) {
                y0ab = NumConverter.divide((float) i, HLINE_NUM, 2) * viewH;
                break;
            }
        }

        Path shadowPath = new Path();
        Path path = new Path();
        int index = 0;
        float x, y;
        for (float bbd : bbdList) {
            x = NumConverter.divide(getWidth() * index, minuteCount);
            // With labels 10 to -5 (len 15) and viewH 300, a value of 0 lands at 10/15 * 300 =
            // 200.
            y = NumConverter.divideF((xCoor[0] - bbd), len, 2) * viewH;
            // The shadow starts on the baseline, follows the curve and at the last point drops
            // back to the baseline and closes.
            if (index == 0) {
                path.moveTo(x, y);

                shadowPath.moveTo(x, y0ab);
                shadowPath.lineTo(x, y);
            } else if (index == bbdList.size() - 1) {
                path.lineTo(x, y);
                shadowPath.lineTo(x, y);
                shadowPath.lineTo(x, y0ab);
                shadowPath.close();
            } else {
                path.lineTo(x, y);

                shadowPath.lineTo(x, y);
            }
            index++;
        }

        canvas.drawPath(shadowPath, mPaintShadow);
        canvas.drawPath(path, mPaint);

    }

    /**
     * @Method getFontHeight
     * @Description 文字高
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this is the full glyph height.
        return fm.descent - fm.ascent;
    }
}
