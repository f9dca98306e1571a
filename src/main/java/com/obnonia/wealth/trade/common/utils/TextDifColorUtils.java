/*
 * Builds short multi-coloured labels for trading screens. Each method reads colours from the skin
 * SkinManager currently has loaded and turns each one into an HTML colour string. It then joins
 * font-tagged segments around the caller's values and sets the result on a TextView through
 * Html.fromHtml. Fixed wording uses qlColorTextmain and the supplied figures use qlColorTextRed.
 * Colours are fetched on every call and not cached, so later calls follow skin changes.
 */
package com.obnonia.wealth.trade.common.utils;

import android.text.Html;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;

public class TextDifColorUtils {

    /**
     * 显示可买可卖股份信息
     *
     * @param textView
     * @param amount
     * @param tradeType
     */
    public static void showTradeAmountInfo(TextView textView, String amount, int tradeType) {
        // A null TextView makes the call do nothing, and no error is raised.
        if (textView != null) {
            // The buy label is the default, and only the trade-type codes listed below replace it,
            // so any unlisted or unknown code keeps the buy wording.
            String tag1 = "可买";
            switch (tradeType) {
                case 114:
                case 140:
                case 182:
                case 202:
                case 205:
                case 206:
                case 207:
                case 230:
                case 302:
                    // These nine trade-type codes fall through to the same sell label.
                    tag1 = "可卖";
                    break;
                case 210:
                case 218:
                    // Codes 210 and 218 show a transferable-quantity label instead of buy or sell.
                    tag1 = "可过户数量";
                    break;
                default:
                    break;
            }
            int bgColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            // Masking with 0xFFFFFF drops the alpha byte so the value formats as exactly six hex
            // digits, e.g. 0xFF1A2B3C becomes "#1A2B3C". The trailing "'>" closes the quote and
            // tag that the concatenation opens with "<font color='".
            String bgColorStr = String.format("#%06X", 0xFFFFFF & bgColor) + "'>";
            int grayColor = SkinManager.getInstance().getColor(R.color.qlColorTextRed);
            String grayColorStr = String.format("#%06X", 0xFFFFFF & grayColor) + "'>";
            int read = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            String readStr = String.format("#%06X", 0xFFFFFF & read) + "'>";
            // The text reads label, amount and the share unit, each in its own font tag, with the
            // amount inserted exactly as passed.
            textView.setText(Html.fromHtml(
                    "<font color='" + bgColorStr + tag1 +
                            "</font><font color='" + grayColorStr + amount +
                            "</font><font color='" + readStr + "股" +
                            "</font>"));
        }
    }

    /**
     * 显示现价信息
     *
     * @param textView
     * @param price
     */
    public static void showNowPriceInfo(TextView textView, String price) {
        if (textView != null) {
            // The fixed price prefix is drawn in the main text colour, followed by the price
            // string in the qlColorTextRed colour.
            String nower = "现价:";
            int bgColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            String bgColorStr = String.format("#%06X", 0xFFFFFF & bgColor) + "'>";
            int grayColor = SkinManager.getInstance().getColor(R.color.qlColorTextRed);
            String grayColorStr = String.format("#%06X", 0xFFFFFF & grayColor) + "'>";
            textView.setText(Html.fromHtml(
                    "<font color='" + bgColorStr + nower +
                            "</font><font color='" + grayColorStr + price +
                            "</font>"));
        }
    }


    /**
     * 显示IPO申购额度
     *
     * @param textView
     * @param shamount
     * @param szamount
     */
    public static void showIpoAmountInfo(TextView textView, String shamount, String szamount) {
        if (textView != null) {
            // Five colour strings are built even though only two distinct resources are read. Main
            // and red alternate so both quota figures stand out from the sentence around them.
            int bgColor = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            String bgColorStr = String.format("#%06X", 0xFFFFFF & bgColor) + "'>";
            int grayColor = SkinManager.getInstance().getColor(R.color.qlColorTextRed);
            String grayColorStr = String.format("#%06X", 0xFFFFFF & grayColor) + "'>";
            int read = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            String readStr = String.format("#%06X", 0xFFFFFF & read) + "'>";
            int colorsmsg = SkinManager.getInstance().getColor(R.color.qlColorTextRed);
            String colorsmsgStr = String.format("#%06X", 0xFFFFFF & colorsmsg) + "'>";
            int colorsmsgone = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            String colorsmsgoneStr = String.format("#%06X", 0xFFFFFF & colorsmsgone) + "'>";

            // The Shanghai figure comes first and Shenzhen second, matching the parameter order
            // shamount then szamount, and each figure is followed by its share-unit text.
            textView.setText(Html.fromHtml(
                    "<font color='" + bgColorStr + "您今日的申购额度为：" +
                            "沪市</font><font color='" + grayColorStr + shamount +
                            "</font><font color='" + readStr + "股，深市</font><font color='" + colorsmsgStr + szamount +
                            "</font><font color='" + colorsmsgoneStr + "股。</font>"));
        }
    }
}
