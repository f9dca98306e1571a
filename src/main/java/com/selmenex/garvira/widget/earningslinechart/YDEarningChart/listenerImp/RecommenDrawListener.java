/*
 * Builds the recommendation chart's grid and labels into a bitmap on the first draw, then copies
 * that bitmap onto a white canvas. Once built, the bitmap is never rebuilt, so later calls ignore
 * the entity passed to them. The build puts a dashed effect on chart.gridPaint and draws
 * horizontal rows with left labels. It then draws vertical lines spaced by the row height,
 * followed by the date strings. onTouch returns false, leaving events unconsumed.
 */
package com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listenerImp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.view.MotionEvent;

import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.YDEarningsChart;
import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listener.IChartLineDrawLisntener;

/**
 * <推荐图表的画图类>
 */
public class RecommenDrawListener implements IChartLineDrawLisntener
{
    /**
     * Dashes are 5 on and 5 off, with phase 1.
     */
    private final PathEffect effect = new DashPathEffect(new float[] {5, 5, 5, 5}, 1);

    private Bitmap baseChartBitMap;

    private YDEarningsChart chart;

    private final Paint bmpPaint;

    public RecommenDrawListener()
    {
        bmpPaint = new Paint();
    }

    @Override
    public void draw(YDEarningsChart chart, Canvas canvas, YDEarningsChart.ChartEntity chartEntity)
    {
        canvas.drawColor(Color.WHITE);
        if (baseChartBitMap != null)
        {
            canvas.drawBitmap(baseChartBitMap, 0, 0, bmpPaint);
        }
        else
        {
            this.chart = chart;
            int leftFontHeight = chart.getFontHeight(chart.leftStrPt);
            int bottomFontHeight = chart.getFontHeight(chart.bottomStrPt);
            float leftStlLenght = chart.leftStrPt.measureText("0.00%");

            // The dash is set on the chart's own gridPaint, and it stays set after this call.
            chart.gridPaint.setPathEffect(effect);
            int chartHight = chart.chartHight;
            int chartWidth = chart.chartWidth;

            // Plot top is one left-font height down. The bottom leaves room for a bottom label and
            // another font height. The left edge clears the "0.00%" sample width, and the right
            // edge is inset by one font height.
            float chartRectleftY = leftFontHeight;
            float chartRectButtomY = chartHight - bottomFontHeight - leftFontHeight;
            float chartRectLetfX = (int)(leftFontHeight + leftStlLenght);
            float chartRectRightX = chartWidth - leftFontHeight;

            baseChartBitMap = Bitmap.createBitmap(chartWidth,
                chartHight,
                Bitmap.Config.ARGB_8888);
            Canvas bitCanvas = new Canvas(baseChartBitMap);

            // Horizontal lines start past the label width plus 5dp.
            float startX = leftStlLenght + chart.dip2px(5);
            float stopX = chartWidth;
            float itemHeightLineLength = chartRectButtomY - chartRectleftY;
            if (chartEntity.leftStrings != null && chartEntity.leftStrings.size() > 0)
            {
                // Row height is the plot height divided by the label count, so the last row sits
                // one row above the bottom. For example, height 300 with 4 labels gives rows at
                // top+0, 75, 150 and 225.
                float girdItemHeight = itemHeightLineLength / chartEntity.leftStrings.size();

                for (int i = 0, j = chartEntity.leftStrings.size(); i < j; i++)
                {
                    String str = chartEntity.leftStrings.get(i).str;
                    float y = chartRectleftY + i * girdItemHeight;
                    // leftFontHeight/2 is integer division.
                    float fontCenterY = leftFontHeight / 2 + y - chart.leftStrPt.descent();
                    bitCanvas.drawLine(startX, y, stopX, y, chart.gridPaint);
                    bitCanvas.drawText(str, 0, fontCenterY, chart.leftStrPt);
                }

                float itemWidthLineLength = chartRectRightX - chartRectLetfX;
                // Columns reuse the row height, which makes square cells. The float bound counts a
                // partial column: width 500 with row height 75 gives 6.67, so 7 lines are drawn.
                float rowCount = itemWidthLineLength / girdItemHeight;

                for (int i = 0; i < rowCount; i++)
                {
                    float x = chartRectLetfX + i * girdItemHeight;
                    float startY = 0;
                    // Vertical lines run from the top of the view down to the plot bottom.
                    float stopY = itemHeightLineLength + chartRectleftY;

                    bitCanvas.drawLine(x, startY, x, stopY, chart.gridPaint);
                }
            }
            if (chartEntity.dateStrings != null && chartEntity.dateStrings.size() > 0)
            {
                for (int i = 0, j = chartEntity.dateStrings.size(); i < j; i++)
                {
                    String str = chartEntity.dateStrings.get(i).str;
                    float x = 0;
                    float y = 0;
                    bitCanvas.drawText(str, x, y, chart.bottomStrPt);
                }
            }

            // The newly built bitmap is shown in the same call that builds it.
            canvas.drawBitmap(baseChartBitMap, 0, 0, bmpPaint);
        }
    }

    @Override
    public boolean onTouch(MotionEvent event)
    {
        return false;
    }
}
