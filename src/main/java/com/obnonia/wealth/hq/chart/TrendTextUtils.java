/*
 * Writes a one-line HTML label into a TextView that shows a trend point's average price in the
 * skin's yellow color and its latest price in the main text color.
 */
package com.obnonia.wealth.hq.chart;

import android.text.Html;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.TrendInfo;

public class TrendTextUtils {
    public static void setCurrentTrend(TextView textView, TrendInfo trendInfo, int priceTimes) {
        int v = SkinManager.getInstance().getColor(R.color.qlColorYellow);
        // Masking off the alpha byte leaves six hex digits, so 0xFFFFCC00 becomes #FFCC00; the
        // trailing quote and > close the font tag's color attribute.
        String color_hex = String.format("#%06X", (0xFFFFFF & v));
        String avgColor = color_hex + "'>";
        String avgText = NumConverter.Int2Decimal(trendInfo.average, 4, priceTimes);

        v = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        color_hex = String.format("#%06X", (0xFFFFFF & v));
        String nowColor = color_hex + "'>";

        textView.setText((Html.fromHtml(
                "<font color='" + avgColor + "均价:" + avgText + "</font>&nbsp;&nbsp;"+
                        "<font color='" + nowColor + "最新:" + NumConverter.Int2Decimal(trendInfo.now, priceTimes, priceTimes) + "</font>")));
    }
}
