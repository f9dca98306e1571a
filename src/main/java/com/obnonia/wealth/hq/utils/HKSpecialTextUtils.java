/*
 * Fills TextViews with HTML in which parts of the text have their own colours. Each colour int is
 * masked to its RGB bits and written as #RRGGBB in a font tag. handPrice and setHtmlText put a
 * single coloured value after a prefix. setHKLimitText takes the CAS or VCM lower and upper price
 * limits and formats them with priceConvert. It colours each limit from that price and yesterday's
 * price, then has setHtmlLimitText render "label low～upper". The middle colour turns grey once a
 * VCM period's end time has passed.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;

public class HKSpecialTextUtils {


    /**
     * 设置带特殊颜色的html String
     */
    public static void handPrice(TextView mStockItemTwo, String txt1, StockItemData mItem) {
        // The mask drops the alpha byte. For example, 0xFFE53935 becomes "#E53935".
        String colorPar1 = String.format("#%06X", 0xffffff & mItem.colorId);
        // The fragment closes the color attribute and opens a style attribute, so the result is
        // <font color='#RRGGBB' style='font-weight:bold'>.
        String color3 = colorPar1 + "' style='font-weight:bold'>";
        // txt1 and stockItem are inserted without escaping, so any markup in them is parsed as
        // HTML.
        mStockItemTwo.setText(Html.fromHtml(txt1 + "  <font color='" + color3 + mItem.stockItem + "</font>&nbsp;"));
    }

    /**
     * 设置自定义颜色的htmlText
     * @param mStockItemTwo 展示的textView
     * @param txt1  前缀
     * @param mItem  后续
     */
    public static void setHtmlText(TextView mStockItemTwo, String txt1, String mItem, int colorId) {
        String colorPar1 = String.format("#%06X", 0xffffff & colorId);
        String color3 = colorPar1 + "'>";
        mStockItemTwo.setText(Html.fromHtml(txt1 + " <font color='" + color3 + mItem + "</font>&nbsp;"));
    }

    /**
     * lowColorId colours the lower limit, colorId the "～" separator and upperColorId the upper
     * limit.
     */
    private static void setHtmlLimitText(TextView mStockItemTwo, String lable, String low, String upper, int colorId, int lowColorId, int upperColorId) {
        String colorPar1 = String.format("#%06X", 0xffffff & lowColorId);
        String color3 = colorPar1 + "'>";
        colorPar1 = String.format("#%06X", 0xffffff & colorId);
        String color1 = colorPar1 + "'>";
        colorPar1 = String.format("#%06X", 0xffffff & upperColorId);
        String color2 = colorPar1 + "'>";
        mStockItemTwo.setText(Html.fromHtml(lable + " <font color='" + color3 + low + "</font><font color='" + color1 + "～" + "</font><font color='" + color2 + upper + "</font>&nbsp;"));
    }

    /**
     * 设置港股价格上下限
     *
     * @param isCAS         true 使用CAS上下限，否则使用VCM上下限
     */

    public static void setHKLimitText(TextView mStockItemTwo, String lable, Context mContext, StockInfo leve2, boolean isCAS) {
        // A null leve2 leaves the TextView unchanged.
        if (leve2 != null) {
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            // Only the VCM display greys the separator, once hqtime is past ulEndTime. The CAS
            // display keeps the theme text colour.
            if (!isCAS && leve2.hqtime > leve2.mHKVCM.ulEndTime) {
                colorId = Color.parseColor("#666666");
            }
            String upper, low;
            int upperColor, lowColor;
            if (isCAS) {
                upper = HqDataUtils.priceConvert(leve2.mHKCAS.ulUpperPrice, leve2.priceTimes);
                low = HqDataUtils.priceConvert(leve2.mHKCAS.ulLowerPrice, leve2.priceTimes);
                upperColor = StockUtils.getColorId(mContext, leve2.mHKCAS.ulUpperPrice, leve2.yesterday);

                lowColor = StockUtils.getColorId(mContext, leve2.mHKCAS.ulLowerPrice, leve2.yesterday);
            } else {
                upper = HqDataUtils.priceConvert(leve2.mHKVCM.ulUpperPrice, leve2.priceTimes);
                low = HqDataUtils.priceConvert(leve2.mHKVCM.ulLowerPrice, leve2.priceTimes);
                upperColor = StockUtils.getColorId(mContext, leve2.mHKVCM.ulUpperPrice, leve2.yesterday);
                lowColor = StockUtils.getColorId(mContext, leve2.mHKVCM.ulLowerPrice, leve2.yesterday);
            }
            setHtmlLimitText(mStockItemTwo, lable, low, upper, colorId, lowColor, upperColor);
        }
    }


}
