/*
 * Builds small HTML strings of colored font spans and sets them on a TextView through
 * Html.fromHtml, so one line can show a label, a number and a currency name in different colors.
 * Each method reads its colors from the SkinManager singleton at call time, turns them into
 * #RRGGBB text, formats the number through DigitFormatUtil.getQianfeiwei and gets the currency
 * label from NewTradeGlobalUtil.getSubNameByMoneyType. Segments are joined with &nbsp; so the HTML
 * parser keeps the gap. The class holds no state, and because it writes to a TextView it must run
 * on the UI thread.
 */
package com.obnonia.wealth.tradenew.common.utils;

import android.text.Html;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;

/**
 * function：交易字体设置工具类，设置字体的格式统一，和显示一行显示两种颜色方便使用
 */

public class TradeTextUtil {

    /**
     *  @param tv 显示的控件
     * @param isBule true 要显示的蓝色 false 正常色
     * @param data  数据
     * @param type 币种
     * @param isFloat 是否带小数
     */
    public static void setTradeDataColor(TextView tv, boolean isBule, String data, String type, boolean isFloat) {
        StringBuilder builder=new StringBuilder();

        int text;
        // isBule selects only the number's color; the currency span always uses
        // color_second_main_text_1.
        if (isBule) {
            text = SkinManager.getInstance().getColor(R.color.color_blue_text);
        } else {
            text = SkinManager.getInstance().getColor(R.color.color_main_text);
        }
        // Masking keeps the RGB bits and drops alpha, because %X of a negative int prints eight
        // digits. For example, 0xFF1A2B3C becomes 0x1A2B3C and formats as #1A2B3C, and %06X pads
        // 0x00FF00 to #00FF00.
        String text_hex = String.format("#%06X", 0xFFFFFF & text);
        builder.append("<font color='");
        builder.append(text_hex + "'>");
        // isFloat is passed through unchanged, so the caller decides whether decimals are shown.
        builder.append(DigitFormatUtil.getQianfeiwei(data,isFloat));
        builder.append("</font>");
        // A plain space between tags could be collapsed by Html.fromHtml, and &nbsp; keeps the
        // number and the currency apart.
        builder.append("&nbsp;");

        int main_color = SkinManager.getInstance().getColor(R.color.color_second_main_text_1);
        String hexColor = String.format("#%06X", 0xFFFFFF & main_color);
        builder.append("<font color='");
        builder.append(hexColor + "'>");
        builder.append(NewTradeGlobalUtil.getSubNameByMoneyType(type));
        builder.append("</font>");

        // The font tags become color spans, so the TextView receives styled text rather than the
        // raw markup.
        tv.setText(Html.fromHtml(builder.toString()));
    }

    /***
     *  设置 能买到 融资买入各种相关数据
     * @param tv 显示的控件
     * @param data 要显示的数据
     * @param type 币种
     * @param rongzi  后面的提示
     * @param isshowtip true 时在末尾显示（将使用融资）
     */
    public static void setOrderTotalData(TextView tv, String data, String type,String rongzi,boolean isshowtip) {
        StringBuilder builder=new StringBuilder();
        // Unlike the other methods, the amount here is always blue.
        int text = SkinManager.getInstance().getColor(R.color.color_blue_text);
        String text_hex = String.format("#%06X", 0xFFFFFF & text);
        builder.append("<font color='");
        builder.append(text_hex + "'>");
        // The number is always formatted with decimals (true), and rongzi sits inside the same
        // blue span right after it. Pass an empty string for no suffix, because concatenation
        // turns null into the text null.
        builder.append(DigitFormatUtil.getQianfeiwei(data,true)+rongzi);
        builder.append("</font>");
        builder.append("&nbsp;");

        int main_color = SkinManager.getInstance().getColor(R.color.color_second_main_text_1);
        String hexColor = String.format("#%06X", 0xFFFFFF & main_color);
        builder.append("<font color='");
        builder.append(hexColor + "'>");
        builder.append(NewTradeGlobalUtil.getSubNameByMoneyType(type));
        builder.append("</font>");
        // When isshowtip is true, a third span in the main text color is added after the currency
        // with the fixed financing note.
        if (isshowtip){
            builder.append("&nbsp;");
            int main_color1 = SkinManager.getInstance().getColor(R.color.color_main_text);
            String hexColor1 = String.format("#%06X", 0xFFFFFF & main_color1);
            builder.append("<font color='");
            builder.append(hexColor1 + "'>");
            builder.append("(将使用融资)");
            builder.append("</font>");
        }

        tv.setText(Html.fromHtml(builder.toString()));
    }


    /**
     *  标题、数据、币种依次显示在textview中，标题是二级颜色
     * @param tv 显示的textview
     * @param isBule true 蓝色显示，false 正常色
     * @param title 标题
     * @param data   需要格式化的数据
     * @param type 币种
     * @param isFloat 是否带小数
     */
    public static void setTradeTitleAndDataColor(TextView tv, boolean isBule, String title, String data, String type, boolean isFloat){
        StringBuilder builder=new StringBuilder();
        int text;
        // The title uses color_second_main_text, which is a different resource from
        // color_second_main_text_1 used for the currency.
        int text1 = SkinManager.getInstance().getColor(R.color.color_second_main_text);
        if (isBule) {
            text = SkinManager.getInstance().getColor(R.color.color_blue_text);
        } else {
            text = SkinManager.getInstance().getColor(R.color.color_main_text);
        }

        String text_hex_1 = String.format("#%06X", 0xFFFFFF & text1);
        builder.append("<font color='");
        builder.append(text_hex_1 + "'>");
        // The title is appended as given, so it is parsed as HTML along with the tags around it.
        builder.append(title);
        builder.append("</font>");
        builder.append("&nbsp;");
        String text_hex = String.format("#%06X", 0xFFFFFF & text);
        builder.append("<font color='");
        builder.append(text_hex + "'>");
        builder.append(DigitFormatUtil.getQianfeiwei(data,isFloat));
        builder.append("</font>");
        builder.append("&nbsp;");
        int main_color = SkinManager.getInstance().getColor(R.color.color_second_main_text_1);
        String hexColor = String.format("#%06X", 0xFFFFFF & main_color);
        builder.append("<font color='");
        builder.append(hexColor + "'>");
        builder.append(NewTradeGlobalUtil.getSubNameByMoneyType(type));
        builder.append("</font>");

        tv.setText(Html.fromHtml(builder.toString()));

    }

    /**
     *  设置相关数据的显示，title和data是不同的颜色来显示，并可在数据后面添加补充信息，最后显示币种
     * @param tv 显示的控件
     * @param title 前面的提示信息
     * @param data  数据
     * @param isJavaBule 数据的颜色，true 蓝色，false 正常色
     * @param type 币种
     * @param isFloat 是否带小数
     * @param makeup 后面的补充信息
     */
    public static void setRelatedData(TextView tv,String title,String data,boolean isJavaBule,String type,boolean isFloat,String makeup) {
        StringBuilder builder=new StringBuilder();

        // The layout is the same as setTradeTitleAndDataColor, except that makeup is added after
        // the number.
        int text1 = SkinManager.getInstance().getColor(R.color.color_second_main_text);
        int text;
        if (isJavaBule) {
            text = SkinManager.getInstance().getColor(R.color.color_blue_text);
        } else {
            text = SkinManager.getInstance().getColor(R.color.color_main_text);
        }

        String text_hex_1 = String.format("#%06X", 0xFFFFFF & text1);
        builder.append("<font color='");
        builder.append(text_hex_1 + "'>");
        builder.append(title);
        builder.append("</font>");
        builder.append("&nbsp;");

        String text_hex = String.format("#%06X", 0xFFFFFF & text);
        builder.append("<font color='");
        builder.append(text_hex + "'>");
        // makeup shares the data span and its color, and as with rongzi a null value would show as
        // the text null.
        builder.append(DigitFormatUtil.getQianfeiwei(data,isFloat)+makeup);
        builder.append("</font>");
        builder.append("&nbsp;");
        int main_color = SkinManager.getInstance().getColor(R.color.color_second_main_text_1);
        String hexColor = String.format("#%06X", 0xFFFFFF & main_color);
        builder.append("<font color='");
        builder.append(hexColor + "'>");
        builder.append(NewTradeGlobalUtil.getSubNameByMoneyType(type));
        builder.append("</font>");

        tv.setText(Html.fromHtml(builder.toString()));

    }
}
