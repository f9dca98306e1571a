/*
 * Renders an earnings line chart into a cached ARGB bitmap, which draw copies onto a white canvas.
 * The bitmap is rebuilt only when none exists or the chart's isDataChage flag is set, and each
 * rebuild clears that flag. A rebuild draws, in order: vertical grid lines and date labels,
 * horizontal grid lines from leftStrings, the series paths with an optional dashed target line,
 * and finally the left labels on top. Mapping values to pixels relies on maxPoint and offset,
 * which are set from the first and last left labels before drawGraph runs. The chart's
 * iLineDrawableListner gets onDrawStart before the series are drawn, and onDrawEnd once the count
 * of drawn paths equals the number of series.
 */
package com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listenerImp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.basic.framework.base.App;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.YDEarningsChart;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listener.IChartLineDrawLisntener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <股票折线绘制类>
 */
public class CurrencyDrawLineListener implements IChartLineDrawLisntener
{
    private int bottomFontHeight;

    /**
     * Bottom of the plot area, copied from the chart on each rebuild; getRealY maps values into
     * 0..gridBottom-2, and the left rows are spaced by it.
     */
    private float gridBottom;

    private int gridStart;

    /**
     * Value span from the top (first) left label to the bottom (last) one; it is the divisor in
     * getRealY.
     */
    private float offset;

    /**
     * Value of the first left label, which is drawn on the top row; it is reset to 0 at the start
     * of each rebuild.
     */
    private float maxPoint;

    private Bitmap baseChartBitMap;

    /**
     * Its colour is copied into the chart's gridPaint, so every grid line uses it.
     */
    private final Paint rectPaint;

    private YDEarningsChart chart;

    private PathEffect effect;

    Paint effectPaint;

    private boolean isOutch;

    private final Paint bmpPaint;

    private boolean isNoLineFeed = true;

    /**
     * Top margin in pixels added to every horizontal grid line, left label, series point and
     * target point.
     */
    private int leftHeight = 50;

    float rus = 8.0F;

    public CurrencyDrawLineListener()
    {
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(1f);
        rectPaint.setColor(Color.parseColor("#dadadd"));
        bmpPaint = new Paint();
    }

    @Override
    public void draw(YDEarningsChart chart, Canvas canvas, YDEarningsChart.ChartEntity chartEntity)
    {
        this.chart = chart;
        chart.setClickable(true);

        // The dashed paint is created only the first time a target line is present; later draws
        // reuse it.
        if (chartEntity.targetLine != null && effect == null)
        {
            effect = new DashPathEffect(new float[] {10, 10, 10, 10}, 1.2f);
            effectPaint = new Paint();
            effectPaint.setAntiAlias(true);
            effectPaint.setStrokeWidth(4f);
            effectPaint.setColor(Color.parseColor("#308CCB"));
            effectPaint.setPathEffect(effect);

        }
        // The cached bitmap covers the full chart, so new data shows only after isDataChage has
        // been set.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(createBitMap(chart, chartEntity), 0, 0, bmpPaint);
    }

    private Bitmap createBitMap(YDEarningsChart chart, YDEarningsChart.ChartEntity chartEntity)
    {
        // The old bitmap is recycled before a new one replaces it. Clearing the flag here makes
        // later draws reuse the result.
        if (baseChartBitMap == null || chart.isDataChage)
        {
            if (chart.isDataChage && baseChartBitMap != null)
            {
                baseChartBitMap.recycle();
            }
            chart.isDataChage = false;
            chart.bottomStrPt.getTextSize();
            int chartWidth = chart.chartWidth;
            int chartHight = chart.chartHight;
            baseChartBitMap = Bitmap.createBitmap(chartWidth,
                chartHight,
                Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(baseChartBitMap);
            bottomFontHeight = chart.getFontHeight(chart.bottomStrPt);
            gridStart = 0;
            gridBottom = chart.gridBottom;

            chart.gridPaint.setColor(rectPaint.getColor());
            List<YDEarningsChart.StringPointEntity> dateStrings = chartEntity.dateStrings;
            List<YDEarningsChart.StringPointEntity> leftStrings = chartEntity.leftStrings;
            if (dateStrings != null && dateStrings.size() > 0)
            {
                // The chart is split into bottomCount-1 columns, or bottomCount columns for the
                // one-year type. Example: width 900 with bottomCount 4 gives 3 columns of 300.
                int bottomCount = chartEntity.bottomCount - 1;
                boolean oneYear = isOneYear(chartEntity);
                if (oneYear)
                {
                    bottomCount = chartEntity.bottomCount;
                }
                int length = chartWidth / bottomCount;
                int start = 0;

                if (chartEntity.needVertical)
                {
                    // Draws only the interior column lines. With bottomCount 4 and width 900 that
                    // is x=300 and 600; for the one-year type it is x=225 and 450.
                    for (int i = 0; i < bottomCount - (oneYear ? 2 : 1); i++)
                    {
                        start = (i + 1) * length;
                        canvas.drawLine(start, 0, start, gridBottom, chart.gridPaint);
                    }
                }

                for (int i = 0; i < dateStrings.size(); i++)
                {
                    YDEarningsChart.StringPointEntity strPoint = dateStrings.get(i);
                    // An entry with an empty str is skipped, even if its strList holds positions.
                    if (!TextUtils.isEmpty(strPoint.str))
                    {
                        for (int j = 0; j < strPoint.strList.size(); j++)
                        {
                            HashMap<String, Float[]> stringHashMap = strPoint.strList.get(j);
                            Set<String> strings = stringHashMap.keySet();
                            Iterator<String> iterator = strings.iterator();
                            while (iterator.hasNext())
                            {
                                String next = iterator.next();
                                Float[] floats = stringHashMap.get(next);
                                // Each key is drawn at its stored position, with x scaled by 0.84
                                // and shifted right by 39dp, and y shifted down by 8dp. At density
                                // 2, the position (100,200) is drawn at (162,216).
                                canvas.drawText(next, floats[0] * 0.84f + dip2px(39), floats[1] + dip2px(8), chart.bottomStrPt);

                            }
                        }

                    }
                }
            }
            maxPoint = 0;
            if (leftStrings != null && leftStrings.size() > 0)
            {
                // Labels run top to bottom with size-1 gaps. With gridBottom 400 and 5 labels,
                // rows are 100 apart, and lines fall at y=50,150,…,450, one per label.
                int size = leftStrings.size() - 1;
                float itemWidth = gridBottom / size;
                maxPoint = leftStrings.get(0).value;
                float minPoint = leftStrings.get(leftStrings.size() - 1).value;
                for (int i = -1; i < size; i++)
                {
                    float y = leftHeight + (i + 1) * itemWidth;
                    canvas.drawLine(0, y, chartWidth, y, chart.gridPaint);
                }
                // offset must be set before drawGraph, because getRealY divides by it.
                offset = getValueOffset(maxPoint, minPoint);
                drawGraph(chart, chartEntity, chartWidth, canvas, leftStrings);
                for (int i = 0; i < leftStrings.size(); i++)
                {
                    String str = leftStrings.get(i).str;
                    if (!TextUtils.isEmpty(str))
                    {
                        if (!chartEntity.needPercent)
                        {
                            str = str.replace("%", "");
                        }

                        Paint.FontMetrics fontMetrics = chart.leftStrPt.getFontMetrics();
                        float v = i * itemWidth;
                        // Label i shares y with grid line i, and raising the baseline by the
                        // descent keeps the text just above its line.
                        float y1 = leftHeight + v - fontMetrics.descent;
                        canvas.drawText(str, 5, y1, chart.leftStrPt);
                    }

                }
            }
        }
        return baseChartBitMap;
    }

    private boolean isOneYear(YDEarningsChart.ChartEntity chartEntity)
    {
        // drawType must be non-null, because calling equals on null throws a NullPointerException.
        return chartEntity.drawType.equals("draw_defult_one_year") ? true : false;
    }

    private float getValueOffset(float maxPoint, float minPoint)
    {
        return maxPoint - minPoint;
    }

    private void drawGraph(YDEarningsChart chart, YDEarningsChart.ChartEntity chartEntity, float chartWidth, Canvas canvas,
        List<YDEarningsChart.StringPointEntity> leftStrings)
    {
        runableDraw(chartEntity, chart, chartWidth, canvas);
        if (chartEntity.targetLine != null)
        {
            // Both endpoints use the same scaling as the series, so the dashed line can slope from
            // the left edge to the right edge.
            float y1 = chartEntity.targetLine[0].pointY;
            float y2 = chartEntity.targetLine[1].pointY;
            float realY = getRealY(y1) + leftHeight;
            float realY1 = getRealY(y2) + leftHeight;
            canvas.drawLine(0, realY, chartWidth, realY1, effectPaint);
        }
    }

    /**
     * Counts paths drawn during the current build and is reset at its start.
     */
    int lineCompletCount = 0;

    private void runableDraw(YDEarningsChart.ChartEntity chartEntity, YDEarningsChart chart, float chartWidth, Canvas canvas)
    {
        if (chart.iLineDrawableListner != null)
        {
            chart.iLineDrawableListner.onDrawStart();
        }
        // The counter is reset before each rebuild, so onDrawEnd is compared only against this
        // build's paths.
        lineCompletCount = 0;
        if (chartEntity.lineItems != null && chartEntity.lineItems.size() > 0)
        {
            for (int i = 0; i < chartEntity.lineItems.size(); i++)
            {
                YDEarningsChart.ChartLineItem chartLineItem = chartEntity.lineItems.get(i);
                Paint paint = chart.newLinePaint();
                paint.setColor(chartLineItem.color);
                List<YDEarningsChart.ChartPointEntity> points = chartLineItem.points;
                if (points != null && points.size() > 0)
                {
                    // By default, points span from the 39dp inset to the right edge. With width
                    // 900, density 2 and 5 points, the spacing is (900-78)/4=205.5.
                    float rowWidthPx = (chartWidth - dip2px(39)) / (points.size() - 1f);

                    Path path = new Path();
                    // Shorter series are spaced by the bottom columns, or else by maxSize, so they
                    // stop short of the right edge. For example, bottomCount 4 with 3 points gives
                    // a spacing of 900/3=300.
                    if (chartEntity.bottomCount > points.size())
                    {
                        rowWidthPx = chartWidth / (chartEntity.bottomCount - 1f);
                    }
                    else if (chartEntity.maxSize > points.size())
                    {
                        rowWidthPx = chartWidth / (chartEntity.maxSize - 1f);
                    }

                    drawLinePoint(chart, paint, canvas, points, rowWidthPx, path);
                }
            }
        }
    }

    private void drawLinePoint(YDEarningsChart chart, Paint paint, Canvas canvas,
                               List<YDEarningsChart.ChartPointEntity> points, float rowWidthPx, Path path)
    {
        int k = points.size();
        for (int j = 0; j < k; j++)
        {
            float v = points.get(j).pointY;
            float realY = getRealY(v) + leftHeight;
            float x = dip2px(39) + j * rowWidthPx;

            // The path starts at the first point; the following lineTo to that same point adds a
            // zero-length segment.
            if (j == 0)
            {
                path.moveTo(x, realY);
            }
            path.lineTo(x, realY);
        }
        canvas.drawPath(path, paint);
        lineCompletCount++;
        // The count is checked against chart.chartEntity, not the entity passed to draw. A series
        // with no points draws no path and adds nothing to the count.
        if (lineCompletCount == chart.chartEntity.lineItems.size() && chart.iLineDrawableListner != null)
        {
            chart.iLineDrawableListner.onDrawEnd();
        }
    }

    /**
     * This reduces to gridRealY*(maxPoint-v)/offset: maxPoint maps to 0 and the last label's value
     * to gridRealY. With gridBottom 402, max 10 and min 0, v=5 gives 200, or 250 after adding
     * leftHeight.
     */
    private float getRealY(float v)
    {
        float gridRealY = gridBottom - 2;
        return gridRealY - (1 - ((maxPoint - v) / offset)) * gridRealY; // 除去头尾计算
    }

    /**
     * Converts dp to pixels using the application's display density, rounded half up. At density
     * 2.0, 39dp gives 78.
     */
    public int dip2px(float dpValue)
    {
        DisplayMetrics displayMetrics = App.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        if (displayMetrics == null)
        {
            displayMetrics = App.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        }
        final float scale = displayMetrics.density;
        return (int)(dpValue * scale + 0.5f);
    }

    /**
     * Tracks pressed state in isOutch and returns true, so every event is consumed.
     */
    @Override
    public boolean onTouch(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                isOutch = true;
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isOutch = false;
                break;
        }
        return true;
    }

}
