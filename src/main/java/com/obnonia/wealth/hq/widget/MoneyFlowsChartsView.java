/*
 * Draws one bar per long value around a horizontal center line. Non-negative values rise in the up
 * color and negatives fall in the down color, and each bar is labelled with its value formatted by
 * the current unit. Heights are scaled by the largest magnitude, so that bar reaches the top or
 * bottom of the chart area. updateData stores the array and the unit and requests a redraw.
 */
package com.obnonia.wealth.hq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.NumConverter;

/**
 * @Description: 资金流向柱状图
 */

public class MoneyFlowsChartsView extends View {

    private long[] valueList;

    private int unit = 6;

    public MoneyFlowsChartsView(Context context) {
        super(context);
    }

    public MoneyFlowsChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCharts(canvas);
    }

    public void updateData(long[] valueList, int unit) {
        this.valueList = valueList;
        this.unit = unit;

        invalidate();
    }

    private void drawCharts(Canvas canvas) {

        if (valueList == null || valueList.length == 0) {
            return;
        }

        // This is the largest magnitude; if every value is zero the method returns before drawing
        // anything, the center line included.
        long max = 0;
        for (long value : valueList) {
            max = Math.max(max, Math.abs(value));
        }

        if (max == 0) {
            return;
        }

        int num = valueList.length;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);

        int w = getWidth();
        int h = getHeight();

        int padding_top = (int) getResources().getDimension(R.dimen.SPACE_10);
        int padding_bottom = (int) getResources().getDimension(R.dimen.SPACE_5);
        // This is the chart height between the paddings; the center line sits at c_h / 2 +
        // padding_top.
        int c_h = h - padding_top - padding_bottom;
        int rw = (int) getResources().getDimension(R.dimen.SPACE_20);
        // The bars span the full width with no outer margins. For w=500, rw=40 and num=5 the gap
        // is (500-200)/4 = 75. With a single value there is no gap.
        int padding = num > 1 ? (w - num * rw) / (num - 1) : 0;//首尾无留白

        int color_up = SkinManager.getInstance().getColor(R.color.qlColorColumnRed);
        int color_down = SkinManager.getInstance().getColor(R.color.qlColorColumnGreen);

        //数据文字设置
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getResources().getDimension(R.dimen.font_money_flow));
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/digital.ttf");
        textPaint.setTypeface(typeFace);
        textPaint.setAntiAlias(true);
        textPaint.setColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));

        float fth = getFontHeight(textPaint);
        float top, bottom, xText, yText;

        int x_padding = 0;
        for (long value : valueList) {

            if (value >= 0) {
                paint.setColor(color_up);
                // The arithmetic is in long. With padding_top 10, c_h 200 and max 100, a value of
                // 50 gives a top of 10 + 200*50/200 = 60 above a center at 110, and max itself
                // reaches 10.
                top = padding_top + c_h * (max - value) / (2 * max);
                bottom = c_h / 2 + padding_top;
                // The label goes on the side of the center line opposite its bar: below it here,
                // above it for negatives.
                yText = c_h / 2 + padding_top + fth;
            } else {
                paint.setColor(color_down);
                top = c_h / 2 + padding_top;
                // With the same numbers, -50 ends at 10 + 200*150/200 = 160, and -max reaches the
                // bottom padding.
                bottom = padding_top + c_h * (max - value) / (2 * max);
                yText = c_h / 2 + padding_top;
            }
            // The bar index is multiplied by bar width plus gap, so the first bar starts at x 0.
            float left = (rw + padding) * x_padding;
            float right = (rw + padding) * x_padding + rw;
            canvas.drawRect(left, top, right, bottom, paint);

            String text = NumConverter.Long2Decimal(value, unit, 0);
            // 首尾无留白
            if (x_padding == num - 1) {
                // The last label is right-aligned to the view edge so it is not cut off.
                xText = w - getFontlength(textPaint, text);
            } else {
                xText = left;
            }

            canvas.drawText(text, xText, yText, textPaint);
            x_padding++;
        }

        //中线绘制
        paint.setStrokeWidth(1);
        paint.setColor(SkinManager.getInstance().getColor(R.color.qlColorDivider));
        // The center line is drawn after the bars, so it stays visible across them.
        canvas.drawLine(0, c_h / 2 + padding_top, w, c_h / 2 + padding_top, paint);
    }

    public float getFontlength(Paint paint, String str) {
        return paint.measureText(str);
    }

    /**
     * @Method getFontHeight
     * @Description 文字高
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
