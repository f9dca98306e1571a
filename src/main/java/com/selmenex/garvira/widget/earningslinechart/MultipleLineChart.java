/*
 * Draws a multi-line earnings chart as an Android view: five horizontal grid lines with value
 * labels on the left, date labels along the bottom, one colored polyline per series, and a rounded
 * tip box with a node circle at a selected point of each series. setChartData stores the sorted
 * axis values, the dates and the series list, then clears the cached bitmap. On the next draw,
 * drawBaseChart rebuilds the static grid, labels and polylines into that bitmap, and onDraw paints
 * the tips on top. drawBaseChart fills the shared dataLineX and dataLineY arrays, which tip
 * drawing and the tap hit test read, so the bitmap must be built before either uses them. A short
 * tap near a point updates tipIndex and redraws.
 */
package com.selmenex.garvira.widget.earningslinechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selmenex.garvira.R;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 *  货币基金多线图
 */
public class MultipleLineChart extends View {

    /**
     * Display metrics are read lazily by getScalePx and reused for every later text size.
     */
    private DisplayMetrics dm;
    private Paint rowLinePaint, chartDataLinePaint, tipDataPaint, tipDataBgPaint, tipNodeOuterPaint, tipNodeInnerPaint;//坐标线，统计线，提示线
    private Paint bmpPaint, rowEarningsPaint, bottomDatePaint;//收益数据标签，日期标签
    /**
     * Label and tip text sizes in pixels, measured once in init; columnEarningsWidth is the left
     * margin where the plot starts, the sample label width plus a 30 px gap.
     */
    private float columnEarningsWidth, columnEarningsValueWidth, columnEarningsValueHeight, bottomDateValueWidth, bottomDateValueHigth, tipDataValueWidth, tipDataValueHigth;
    /**
     * Each map holds a float[] under "lineValue" and an Integer color under "lineColor"; both are
     * cast without checks while drawing.
     */
    private List<Map> mListLineValues;
    /**
     * Cached static layer; null means it is rebuilt on the next draw.
     */
    private Bitmap baseChartBitMap = null;
    /**
     * Fixed pixel layout: a 60 px top band, four 100 px rows separated by 3 px grid lines, 5 px
     * series strokes, and a date row whose height init derives from the date font.
     */
    private int topHeight = 60, rowHeight = 100, rowLineHeight = 3, dataLineWidth = 5, bottomDateRowHeight = 0;
    private int mCharWidth, mCharHeight;
    /**
     * At most seven points per series are placed; these slots are shared by tip drawing and hit
     * testing and hold the coordinates written last.
     */
    private float[] dataLineX = new float[7];
    private float[] dataLineY = new float[7];
    /**
     * Axis values sorted largest first; index 0 labels the top grid line, and drawing reads
     * indexes 0 through 4, so at least five values are expected.
     */
    private float[] rowEarningsValues = null;
    private RectF tipDataBgRect;
    private String[] columnDateValues = null;
    /**
     * Values of the series most recently read in onDraw or drawBaseChart; setChartNodeClick uses
     * its length as the bound.
     */
    private float[] chartDateValues = null;
    /**
     * Selected point index; -1 or any out-of-range value makes onDraw fall back to the last point.
     */
    private int tipIndex = -1;
    protected ChartAnimator mAnimator;
    /**
     * Positions kept between ACTION_DOWN and ACTION_UP to tell a tap from a drag.
     */
    private float downX, downY, upX, upY;
    /**
     * Four fixed decimals with an optional integer digit, so 2.5 formats as "2.5000" and 0.12 as
     * ".1200".
     */
    private DecimalFormat df = new DecimalFormat("#.0000");

    public MultipleLineChart(Context context) {
        super(context);
        init();
    }

    public MultipleLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultipleLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Builds the animator and every paint and measures the text sizes once; the sizes come from
     * getScalePx, so they follow the screen width, not the view size.
     */
    private void init() {
        // ValueAnimator 需要 API 11 及以上
        if (Build.VERSION.SDK_INT < 11) {
            mAnimator = new ChartAnimator();
        } else {
            // Each animation frame requests a redraw through postInvalidate, which works from any
            // thread.
            mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    postInvalidate();//更新重新绘制
                }
            });
        }
        bmpPaint = new Paint();
        //绘制Y坐标线
        rowLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowLinePaint.setStyle(Paint.Style.FILL);
        rowLinePaint.setColor(getResources().getColor(R.color.earnings_line_chart_bg_line));
        rowLinePaint.setStrokeWidth(rowLineHeight);

        //绘制Y坐标刻度
        rowEarningsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowEarningsPaint.setStyle(Paint.Style.FILL);
        rowEarningsPaint.setColor(getResources().getColor(R.color.earnings_line_chart_tv_color_99));
        rowEarningsPaint.setTextSize(getScalePx(18));
        columnEarningsValueHeight = getFontHeight(rowEarningsPaint);
        // The width of the sample "0.0000" sets the label column used for every Y value.
        columnEarningsValueWidth = getFontlength(rowEarningsPaint, "0.0000");
        columnEarningsWidth = columnEarningsValueWidth + 30;
        //绘制底部日期坐标刻度
        bottomDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomDatePaint.setStyle(Paint.Style.FILL);
        bottomDatePaint.setColor(getResources().getColor(R.color.earnings_line_chart_tv_color_99));
        bottomDatePaint.setTextSize(getScalePx(16));
        bottomDateValueHigth = getFontHeight(bottomDatePaint);
        bottomDateValueWidth = getFontlength(bottomDatePaint, "00-00");
        // The date row is the date text height plus 50 px, truncated to an int; onMeasure adds it
        // to the natural height.
        bottomDateRowHeight = Float.valueOf(bottomDateValueHigth + 50).intValue();

        //绘制统计线
        chartDataLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chartDataLinePaint.setStyle(Paint.Style.STROKE);
        chartDataLinePaint.setStrokeWidth(dataLineWidth);
        chartDataLinePaint.setStrokeJoin(Paint.Join.ROUND);
        chartDataLinePaint.setStrokeCap(Paint.Cap.ROUND);
        chartDataLinePaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));

        //绘制提示数据
        tipDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipDataPaint.setStyle(Paint.Style.FILL);
        tipDataPaint.setColor(Color.WHITE);
        tipDataPaint.setTextSize(getScalePx(18));
        tipDataValueHigth = getFontHeight(tipDataPaint);
        tipDataValueWidth = getFontlength(tipDataPaint, "0.0000%");

        tipDataBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipDataBgPaint.setStyle(Paint.Style.FILL);
        tipDataBgPaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));
        tipDataBgPaint.setAntiAlias(true);

        tipDataBgRect = new RectF();

        //绘制节点原点
        tipNodeInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipNodeInnerPaint.setStyle(Paint.Style.FILL);
        tipNodeInnerPaint.setColor(Color.WHITE);
        tipNodeOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipNodeOuterPaint.setStyle(Paint.Style.FILL);
        tipNodeOuterPaint.setColor(getResources().getColor(R.color.earnings_line_chart_mc_orange));

        // A clickable view gets true from View.onTouchEvent for ACTION_DOWN, so it keeps receiving
        // the gesture and sees ACTION_UP.
        setClickable(true);
    }

    /**
     * Delegates to the animator; frames redraw through the update listener given in init, where
     * the API level allows one.
     */
    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置宽度
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = specSizeWidth;
        // A wrap_content-style width falls back to 700 px; exact and unspecified modes use the
        // given size.
        if (specModeWidth == MeasureSpec.AT_MOST) {
            width = 700;
        }
        //设置高度
        int height;
        // A zero spec (UNSPECIFIED with size 0) and AT_MOST both get the natural height: with
        // defaults, 60 + 400 + 15 plus the date row.
        if (heightMeasureSpec == 0) {
            height = topHeight + (4 * rowHeight) + (5 * rowLineHeight) + bottomDateRowHeight;
        } else {
            int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
            int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (specModeHeight == MeasureSpec.AT_MOST) {
                height = topHeight + (4 * rowHeight) + (5 * rowLineHeight) + bottomDateRowHeight;
            } else {
                height = specSizeHeight;
            }
        }
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCharWidth = w;
        mCharHeight = h;
        // Dropping the cache makes drawBaseChart rebuild at the new size on the next draw.
        baseChartBitMap = null;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Null or empty axis values or series leave the previous data untouched. Otherwise the axis
     * values are sorted, the tip resets to the last point, and the bitmap is cleared so that
     * everything is rebuilt.
     */
    public void setChartData(float[] yColumnsValue, String[] xColumnNames, List<Map> listLineValues) {
        if ((yColumnsValue != null && yColumnsValue.length != 0) && (listLineValues != null && listLineValues.size() != 0)) {
            //这个顺序不能反了
            rowEarningsValues = yColumnsValue;
            // Must run before any draw, because the labels and getDataLineYByValue assume index 0
            // is the largest value.
            rowEarningsValues = sortDescRowEarningsValues(rowEarningsValues);
            columnDateValues = xColumnNames;
            mListLineValues = listLineValues;
            tipIndex = -1;
            baseChartBitMap = null;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mListLineValues != null && mListLineValues.size() != 0) {
            //绘制背景图
            Bitmap baseBitMap = drawBaseChart();
            canvas.drawBitmap(baseBitMap, 0, 0, bmpPaint);

            for (int i = 0; i < mListLineValues.size(); i++) {
                //获取数据值
                chartDateValues = (float[]) mListLineValues.get(i).get("lineValue");
                // Clamps the tip to the last index both this series and the seven slots can hold;
                // for example, a five-value series with tipIndex 9 shows index 4. The clamped
                // value stays for later series and frames.
                if (tipIndex < 0 || tipIndex >= Math.min(chartDateValues.length, dataLineX.length)) {
                    tipIndex = Math.min(chartDateValues.length, dataLineX.length) - 1;
                }
                //数据校验
                if (columnDateValues == null || chartDateValues == null) {
                    return;
                }

                //下面是绘制提示框和节点
                dataLineY[tipIndex] = getDataLineYByValue(chartDateValues[tipIndex]);
                tipDataBgRect = computeTipDataBgRect(tipIndex);
                tipDataBgPaint.setColor((Integer) mListLineValues.get(i).get("lineColor"));
                canvas.drawRoundRect(tipDataBgRect, 10, 10, tipDataBgPaint);
                // Centers the text horizontally in the box; the next line centers the text height
                // vertically by lifting the baseline by the descent.
                float lastDataX = tipDataBgRect.left + (tipDataBgRect.right - tipDataBgRect.left - tipDataValueWidth) / 2;
                float lastDataY = tipDataBgRect.bottom - (tipDataBgRect.bottom - tipDataBgRect.top - tipDataValueHigth) / 2 - getFontLeading(tipDataPaint);
                canvas.drawText(getFormatEarningsValues(chartDateValues[tipIndex]) + "%", lastDataX, lastDataY, tipDataPaint);
                tipNodeOuterPaint.setColor((Integer) mListLineValues.get(i).get("lineColor"));
                tipNodeInnerPaint.setColor((Integer) mListLineValues.get(i).get("lineColor"));
                // Draws a 16 px outer circle and an 8 px inner circle at the selected point, both
                // in the series color.
                canvas.drawCircle(dataLineX[tipIndex], dataLineY[tipIndex], 16, tipNodeOuterPaint);
                canvas.drawCircle(dataLineX[tipIndex], dataLineY[tipIndex], 8, tipNodeInnerPaint);
            }
        }
    }

    private Bitmap drawBaseChart() {
        // The bitmap is reused until setChartData or a size change clears it. dataLineX and
        // dataLineY keep the points computed when it was last built.
        if (baseChartBitMap != null) {
            return baseChartBitMap;
        }
        //坐标图生成
        baseChartBitMap = Bitmap.createBitmap(mCharWidth, mCharHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(baseChartBitMap);
        //绘制表格坐标线
        float startX = columnEarningsWidth;
        float stopX = mCharWidth;
        float startY, stopY;
        // Draws five grid lines: the first at topHeight, then line i at topHeight + 103*(i-1) +
        // 100 with defaults, giving 60, 160, 263, 366 and 469.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                startY = topHeight;
                stopY = topHeight;
            } else {
                startY = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * (i - 1) + rowHeight;
                stopY = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * (i - 1) + rowHeight;
            }
            canvas.drawLine(startX, startY, stopX, stopY, rowLinePaint);

            //绘制Y轴标签数据
            String rowEarningsTextValue = getFormatEarningsValues(rowEarningsValues[i]);
            // Puts the label baseline so the text sits roughly centered on its grid line.
            float earningsTextStartY = startY + ((columnEarningsValueHeight - rowLineHeight) / 2) - getFontLeading(rowEarningsPaint);
            canvas.drawText(rowEarningsTextValue, 0, earningsTextStartY, rowEarningsPaint);
        }

        //绘制底部X轴数据
        float bootomDateColumnWidth = (mCharWidth - columnEarningsWidth) / columnDateValues.length;
        float offsetBottomY = (bootomDateColumnWidth - bottomDateValueWidth) / 2;
        float bottomX, bottomY;
        // The date baseline sits one text height below the grid, at 472 px plus the date height
        // with defaults.
        bottomY = topHeight + (rowHeight + rowLineHeight) * 4 + bottomDateValueHigth;
        for (int i = 0; i < columnDateValues.length; i++) {
            bottomX = columnEarningsWidth + (i * bootomDateColumnWidth) + offsetBottomY;
            canvas.drawText(columnDateValues[i], bottomX, bottomY, bottomDatePaint);
        }

        if (mListLineValues != null && mListLineValues.size() != 0) {
            for (int x = 0; x < mListLineValues.size(); x++) {
                //获取数据值
                chartDateValues = (float[]) mListLineValues.get(x).get("lineValue");
                Log.e("wxf-log", "chartData:" + chartDateValues);
                //计算统计点
                int pointCount = Math.min(Math.min(columnDateValues.length, chartDateValues.length), dataLineX.length);
                for (int i = 0; i < pointCount; i++) {
                    // Each point sits at the center of its date column, so with 90 px columns the
                    // first X is 70 + 45 = 115.
                    dataLineX[i] = columnEarningsWidth + (i * bootomDateColumnWidth) + (bootomDateColumnWidth / 2);
                    dataLineY[i] = getDataLineYByValue(chartDateValues[i]);
                }

                //绘制数据统计折线
                Path chartDataPath = new Path();
                chartDataPath.moveTo(dataLineX[0], dataLineY[0]);
                for (int i = 1; i < pointCount; i++) {
                    chartDataPath.lineTo(dataLineX[i], dataLineY[i]);
                }
                chartDataLinePaint.setColor((Integer) mListLineValues.get(x).get("lineColor"));
                canvas.drawPath(chartDataPath, chartDataLinePaint);
            }
        }
        return baseChartBitMap;
    }

    /**
     * Reuses one RectF. Index 6, the last of the seven slots, pins the box to the right edge;
     * index 0 starts it at the plot margin; any other index starts it half a text width left of
     * the point. Each box is 20 px wider and taller than the sample text, and its bottom sits half
     * a text height above the point.
     */
    private RectF computeTipDataBgRect(int index) {
        if (tipDataBgRect == null) {
            tipDataBgRect = new RectF();
        }
        if (6 == index) {
            tipDataBgRect.left = mCharWidth - tipDataValueWidth - 20;
            tipDataBgRect.right = mCharWidth;
            tipDataBgRect.bottom = dataLineY[index] - (tipDataValueHigth / 2);
            tipDataBgRect.top = tipDataBgRect.bottom - tipDataValueHigth - 20;
        } else if (index == 0) {
            tipDataBgRect.left = columnEarningsWidth;
            tipDataBgRect.right = tipDataBgRect.left + tipDataValueWidth + 20;
            tipDataBgRect.bottom = dataLineY[index] - (tipDataValueHigth / 2);
            tipDataBgRect.top = tipDataBgRect.bottom - tipDataValueHigth - 20;
        } else {
            tipDataBgRect.left = dataLineX[index] - (tipDataValueWidth / 2);
            tipDataBgRect.right = tipDataBgRect.left + tipDataValueWidth + 20;
            tipDataBgRect.bottom = dataLineY[index] - (tipDataValueHigth / 2);
            tipDataBgRect.top = tipDataBgRect.bottom - tipDataValueHigth - 20;
        }
        return tipDataBgRect;
    }

    /**
     * Finds the band between two adjacent axis values and interpolates 100 px across it, with the
     * step fixed at row[0] - row[1], so evenly spaced labels are assumed. For axis {4,3,2,1,0} and
     * value 2.5, the value lies between 3 and 2, so Y = 60 + 103 + (3 - 2.5) * 100 = 213. Values
     * below row[4] return 0; values above row[0] extrapolate above the first band.
     */
    public float getDataLineYByValue(float earningsValue) {
        float result = 0;
        //计算两Y轴坐标之间的差值 用于计算
        float avg = rowEarningsValues[0] - rowEarningsValues[1];
        if (earningsValue >= rowEarningsValues[1]) {
            float xHight = (rowEarningsValues[0] - earningsValue) * rowHeight / avg;
            // The first band starts below the top line's stroke; each later band adds 103 px.
            result = topHeight + rowLinePaint.getStrokeWidth() + xHight;
        } else if (earningsValue >= rowEarningsValues[2]) {
            float xHight = (rowEarningsValues[1] - earningsValue) * rowHeight / avg;
            result = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 1 + xHight;
        } else if (earningsValue >= rowEarningsValues[3]) {
            float xHight = (rowEarningsValues[2] - earningsValue) * rowHeight / avg;
            result = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 2 + xHight;
        } else if (earningsValue >= rowEarningsValues[4]) {
            float xHight = (rowEarningsValues[3] - earningsValue) * rowHeight / avg;
            result = topHeight + (rowHeight + rowLinePaint.getStrokeWidth()) * 3 + xHight;
        }
        return result;
    }

    /**
     * Arrays.sort reorders the caller's array in ascending order, then the loop copies it
     * backwards, so {0.5, 2, 1} returns {2, 1, 0.5} and leaves the input as {0.5, 1, 2}.
     */
    public float[] sortDescRowEarningsValues(float[] rowEarningsValues) {
        Arrays.sort(rowEarningsValues);
        float[] result = new float[rowEarningsValues.length];
        for (int i = 0; i < rowEarningsValues.length; i++) {
            result[rowEarningsValues.length - 1 - i] = rowEarningsValues[i];
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            upX = event.getX();
            upY = event.getY();
            // Counts as a tap only if the finger moved under 8 px on both axes; the hit test uses
            // the down position.
            if (Math.abs(downX - upX) < 8 && Math.abs(downY - upY) < 8) {
                int index = computClickChartIndex(downX, downY);
                if (index > -1) {
                    setChartNodeClick(index);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Public way to select a point; out-of-range indexes are ignored, as are calls made before any
     * series was read while drawing.
     */
    public void setChartNodeClick(int index) {
        if (chartDateValues != null && index >= 0 && index < chartDateValues.length) {
            tipIndex = index;
            invalidate();
        }
    }

    /**
     * Returns the first of the seven slots whose point lies within 40 px of the tap on both axes,
     * or -1 when none does.
     */
    private int computClickChartIndex(float downX, float downY) {
        int result = -1;
        for (int i = 0; i < dataLineX.length; i++) {
            if (Math.abs(downX - dataLineX[i]) < 40 && Math.abs(downY - dataLineY[i]) < 40) {
                result = i;
                break;
            }
        }
        return result;
    }

    public String getFormatEarningsValues(float earnings) {
        return df.format(earnings);
    }

    /**
     * Scales a design size to the screen width, against a 480 px base in portrait and 800 px in
     * landscape, adds 0.5, and never goes below 1. For 18 on a 1080 px portrait screen: 1080 / 480
     * * 18 + 0.5 = 41.
     */
    private float getScalePx(float px) {
        if (dm == null) {
            this.dm = this.getContext().getResources().getDisplayMetrics();
        }
        float value;
        if (this.dm.heightPixels > this.dm.widthPixels) {
            value = this.dm.widthPixels / 480f * px + 0.5f;
        } else {
            value = this.dm.widthPixels / 800f * px + 0.5f;
        }
        if (value < 1) {
            value = 1;
        }
        return value;
    }

    /**
     * 获取文本长度
     */
    public static float getFontlength(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * 获取文本高度
     */
    public static float getFontHeight(Paint paint) {
        // Ascent is negative, so descent minus ascent gives the full glyph height without leading.
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Returns the descent below the baseline; callers subtract it from a bottom edge to get a
     * baseline.
     */
    public static float getFontLeading(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent;
    }
}
