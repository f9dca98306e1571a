/*
 * Defines the drawing callback a chart hands its work to: draw paints the current data entity onto
 * the chart's canvas, and onTouch receives the chart's touch events.
 */
package com.selmenex.garvira.widget.earningslinechart.YDEarningChart.listener;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.selmenex.garvira.widget.earningslinechart.YDEarningChart.YDEarningsChart;

public interface IChartLineDrawLisntener
{
    /**
     * 回调绘制底部的图形
     * @param chart
     * @param canvas
     * @param chartEntity
     */
    void draw(YDEarningsChart chart, Canvas canvas, YDEarningsChart.ChartEntity chartEntity);

    boolean onTouch(MotionEvent event);
}
