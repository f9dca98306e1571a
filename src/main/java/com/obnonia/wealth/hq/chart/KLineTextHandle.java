/*
 * Builds the coloured caption text shown above K-line chart panes. This covers the main-chart
 * moving-average and Bollinger readouts, and the sub-chart readout for volume, MACD, KDJ, RSI, WR,
 * BIAS, CCI, DMI or DDX. Each public entry point builds an HTML string of font-coloured spans,
 * using colours from the current skin, then passes it through Html.fromHtml and sets the result on
 * the given TextView. initIndicText shows the newest bar's values, while initLandSelectedIndicInfo
 * and showSelectedIndicInfo show the values at a chosen bar index. Both routes dispatch on an
 * integer indicator code to a private showCur helper that formats the numbers.
 */
package com.obnonia.wealth.hq.chart;

import android.text.Html;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.bean.DDXInfo;
import com.obnonia.wealth.hq.chart.bean.KDJ;
import com.obnonia.wealth.hq.chart.bean.MA;
import com.obnonia.wealth.hq.chart.bean.MACD;
import com.obnonia.wealth.hq.chart.bean.RSI;

/**
 * Every member is static and nothing is cached. Each call re-reads colours from SkinManager, so a
 * skin change shows up on the next refresh of any caption.
 */
public class KLineTextHandle {
    /**
     * Starts the caption with the period label in the secondary text colour and returns the open
     * builder, so callers keep appending their own spans after it.
     */
    private static StringBuilder setPeriodText(byte kLinePeriod){
        StringBuilder builder = new StringBuilder();
        int colorId = SkinManager.getInstance().getColor(R.color.qlColorSecondText);
        // Masking with 0xFFFFFF drops the alpha byte so the colour always fits six hex digits. For
        // example, 0xFF3366CC becomes "#3366CC". The same conversion is repeated before every span
        // in this class.
        String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
        builder.append("<font color='");
        builder.append(color_hex + "'>");
        // period codes: 1 day, 2 week, 3 month, 4 5min, 6 15min, 7 30min, 5 60min
        switch (kLinePeriod) {
            case 1:
                builder.append("日线&nbsp;");
                break;
            case 2:
                builder.append("周线&nbsp;");
                break;
            case 3:
                builder.append("月线&nbsp;");
                break;
            case 4:
                builder.append("5分&nbsp;");
                break;
            case 6:
                builder.append("15分&nbsp;");
                break;
            case 7:
                builder.append("30分&nbsp;");
                break;
            case 5:
                builder.append("60分&nbsp;");
                break;
            // An unknown period code still produces an empty font element, so the caption simply
            // starts with the first value.
            default:
                break;
        }
        builder.append("</font>");
        return builder;
    }

    /**
     * Does nothing when info is null, so the TextView keeps whatever it showed before. When info
     * is present, m5, m10 and m20 are dereferenced, so each must be non-null.
     */
    public static void setMAText(TextView tvMA, StockInfo info, byte kLinePeriod, MA m5, MA m10, MA m20){
        if (info != null){
            StringBuilder builder = setPeriodText(kLinePeriod);
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorKlineMa5);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("M5:")
                    .append(NumConverter.divideScaleStr(m5.value, info.priceTimes,
                            StockUtils.getIndexPointDot(info)))
                    .append("</font>")
                    .append("&nbsp;");
            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("M10:")
                    .append(NumConverter.divideScaleStr(m10.value, info.priceTimes,
                            StockUtils.getIndexPointDot(info)))
                    .append("</font>")
                    .append("&nbsp;");
            colorId = SkinManager.getInstance().getColor(R.color.qlColorKlineMa20);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("M20:")
                    .append(NumConverter.divideScaleStr(m20.value, info.priceTimes,
                            StockUtils.getIndexPointDot(info)))
                    .append("</font>");
            // The three spans are separated by &nbsp; entities so the gaps survive the HTML
            // conversion.
            tvMA.setText(Html.fromHtml(builder.toString()));
        }
    }

    /**
     * Shows the upper band first, then the lower band, then the middle line, each in its own skin
     * colour. Nothing changes when info is null.
     */
    public static void setBollText(TextView textView, StockInfo info, byte kLinePeriod,
                                   Float boll, Float uboll, Float dboll){
        if (info != null){
            StringBuilder builder = setPeriodText(kLinePeriod);
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorTextGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("uBOLL:")
                    .append(NumConverter.Float2Decimal(uboll, (int)Math.pow(10,info.priceTimes),
                            StockUtils.getIndexPointDot(info)))
                    .append("</font>")
                    .append("&nbsp;");

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("dBOLL:")
                    .append(NumConverter.Float2Decimal(dboll, (int)Math.pow(10,info.priceTimes),
                            StockUtils.getIndexPointDot(info)))
                    .append("</font>")
                    .append("&nbsp;");

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexOrange);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("BOLL:")
                    .append(NumConverter.Float2Decimal(boll, (int)Math.pow(10,info.priceTimes),
                            StockUtils.getIndexPointDot(info)))
                    .append("</font>");

            textView.setText(Html.fromHtml(builder.toString()));
        }
    }

    // indicator codes: 1 VOL, 3 MACD, 4 KDJ, 5 RSI, 6 BOLL, 7 WR, 8 BIAS, 9 CCI, 10 DMI, 11 DDX
    public static void initIndicText(TextView tvIndic,int indic,
                                     KLineDrawInfo mDrawInfo,
                                     StockInfo info){
        // Shows the newest value of the chosen indicator. Each branch takes the last index of its
        // own list, so the readout follows the most recent bar. Where a list is missing or empty,
        // the caught exception, such as a null dereference or get(-1), shows a zeroed readout
        // instead. Code 6 and unlisted codes show only a label or nothing.
        switch (indic){
            case 1:
                tvIndic.setText("成交量");
                break;
            case 3:
                try {
                    // The try covers the null chain and size() here. showCurMACD catches its own
                    // lookup failure as well, so either path ends in a readout built from a fresh
                    // MACD.
                    int lastMacdIndex = mDrawInfo.macdInfo.MACDList.size()-1;
                    showCurMACD(tvIndic,mDrawInfo,lastMacdIndex, info);
                } catch (Exception e){
                    showCurMACDInfo(tvIndic,new MACD(), info);
                }
                break;
            case 6:
                // Bollinger values go to the main chart through setBollText, so the sub-chart
                // caption only names the indicator.
                tvIndic.setText("BOLL");
                break;
            case 4:
                try {
                    int kdjLastIndex = mDrawInfo.indicDraw.indicList.size()-1;
                    // The KDJ series lives in indicDraw.indicList. An empty list gives index -1,
                    // which fails inside showCurKDJ and falls back to a default KDJ.
                    showCurKDJ(tvIndic,mDrawInfo,kdjLastIndex, info);
                } catch (Exception e){
                    showCurKDJInfo(tvIndic,new KDJ(), info);
                }
                break;
            case 5:
                try {
                    // Only the RSI6 list length picks the index. showCurRSI reads RSI12 at the
                    // same index and zeroes both if that list is shorter.
                    int index = mDrawInfo.rsiDraw.RSI6List.size()-1;
                    showCurRSI(tvIndic,mDrawInfo,index, info);
                } catch (Exception e){
                    showCurRSIInfo(tvIndic,0,0,0, info);
                }
                break;
            case 7:
                try {
                    // Each WR list is read at its own last index. An empty list throws, and both
                    // values drop to zero.
                    float wr1 = mDrawInfo.wr1List.get(mDrawInfo.wr1List.size()-1);
                    float wr2 = mDrawInfo.wr2List.get(mDrawInfo.wr2List.size()-1);
                    showCurWR(tvIndic,wr1, wr2, info);
                } catch (Exception e ){
                    showCurWR(tvIndic,0,0, info);
                }
                break;
            case 8:
                try {
                    // The index comes from bias1List alone. If any of the other three lists is
                    // shorter, get throws and all four values show as zero.
                    int position = mDrawInfo.bias1List.size()-1;
                    float v1 = mDrawInfo.bias1List.get(position);
                    float v2 = mDrawInfo.bias2List.get(position);
                    float v3 = mDrawInfo.bias3List.get(position);
                    float v4 = mDrawInfo.bias6maList.get(position);
                    showCurBIAS(tvIndic,v1, v2,v3,v4, info);
                } catch (Exception e){
                    showCurBIAS(tvIndic,0,0,0,0, info);
                }
                break;
            case 9:
                try {
                    showCurCCI(tvIndic,mDrawInfo.cciList.get(mDrawInfo.cciList.size()-1), info);
                } catch (Exception e){
                    showCurCCI(tvIndic,0, info);
                }
                break;
            case 10:
                try{
                    // The index comes from the DI1 list. The DI2, ADX and ADXR lists are read at
                    // the same index, so a shorter one zeroes the whole readout.
                    int position = mDrawInfo.mDMInfo.mDI1List.size()-1;
                    float di1 = mDrawInfo.mDMInfo.mDI1List.get(position);
                    float di2 = mDrawInfo.mDMInfo.mDI2List.get(position);
                    float adx = mDrawInfo.mDMInfo.mADXList.get(position);
                    float adxr = mDrawInfo.mDMInfo.mADXRList.get(position);
                    showCurDMI(tvIndic,di1, di2, adx, adxr, info);
                } catch (Exception e){
                    showCurDMI(tvIndic,0,0,0,0, info);
                }
                break;
            case 11:
                // DDX uses null checks instead of a try. With no DDX data only the label shows,
                // and the index comes from the X1 list's size.
                if(mDrawInfo != null && mDrawInfo.mDDXInfo != null) {
                    showCurDDX(tvIndic, mDrawInfo.mDDXInfo, mDrawInfo.mDDXInfo.mShowX1List.size() - 1, info);
                }else{
                    tvIndic.setText("DDX");
                }
                break;
            default:
                break;
        }
    }

    public static void initLandSelectedIndicInfo(TextView tvIndic, KLineDrawInfo mDrawInfo,
                                          int indic, StockInfo info) {
        // The index is the last entry of mShowKLines, not of any indicator list. mDrawInfo must be
        // non-null, because this line dereferences it before any guard.
        int position = mDrawInfo.mShowKLines.size()-1;
        showSelectedIndicInfo(tvIndic,mDrawInfo,position,indic, info);
    }

    public static void showSelectedIndicInfo(TextView tvIndic, KLineDrawInfo mDrawInfo,
                                             int position, int indic, StockInfo info) {
        // Shows the indicator values at one bar index, so position must index the same bar across
        // the candle and indicator lists. Code 6 falls to default, and the TextView keeps its
        // current text.
        switch (indic){
            case 1:
                // This branch has no try, so position must be a valid index into mShowKLines. An
                // out-of-range value throws to the caller.
                KLineInfo kLine = mDrawInfo.mShowKLines.get(position);
                showCurVolInfo(tvIndic,kLine, info);
                break;
            case 3:
                showCurMACD(tvIndic,mDrawInfo,position, info);
                break;
            case 4:
                showCurKDJ(tvIndic,mDrawInfo,position, info);
                break;
            case 5:
                showCurRSI(tvIndic,mDrawInfo,position, info);
                break;
            case 7:
                try {
                    float wr1 = mDrawInfo.wr1List.get(position);
                    float wr2 = mDrawInfo.wr2List.get(position);
                    showCurWR(tvIndic,wr1, wr2, info);
                } catch (Exception e ){
                    showCurWR(tvIndic,0,0, info);
                }
                break;
            case 8:
                try {
                    float v1 = mDrawInfo.bias1List.get(position);
                    float v2 = mDrawInfo.bias2List.get(position);
                    float v3 = mDrawInfo.bias3List.get(position);
                    float v4 = mDrawInfo.bias6maList.get(position);
                    showCurBIAS(tvIndic,v1, v2,v3,v4, info);
                } catch (Exception e){
                    showCurBIAS(tvIndic,0,0,0,0, info);
                }
                break;
            case 9:
                try {
                    showCurCCI(tvIndic,mDrawInfo.cciList.get(position), info);
                } catch (Exception e){
                    showCurCCI(tvIndic,0, info);
                }
                break;
            case 10:
                try{
                    float di1 = mDrawInfo.mDMInfo.mDI1List.get(position);
                    float di2 = mDrawInfo.mDMInfo.mDI2List.get(position);
                    float adx = mDrawInfo.mDMInfo.mADXList.get(position);
                    float adxr = mDrawInfo.mDMInfo.mADXRList.get(position);
                    showCurDMI(tvIndic,di1, di2, adx, adxr, info);
                } catch (Exception e){
                    showCurDMI(tvIndic,0,0,0,0, info);
                }
                break;
            case 11:
                // The range checks for DDX happen inside showCurDDX, which leaves the text
                // unchanged if any of the four lists is too short.
                showCurDDX(tvIndic,mDrawInfo.mDDXInfo,position, info);
                break;
            default:
                break;
        }
    }

    private static void showCurVolInfo(TextView tvIndic, KLineInfo kLine, StockInfo info){
        // Requires info because volume formatting reads info.VOLUNIT and info.market. Total volume
        // and amount share one up-colour span.
        if (tvIndic != null && info != null){
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String colorOpen = color_hex + "'>";
            // Volume is width-limited using the stock's volume unit and market, while the amount
            // uses the fixed argument 100.
            tvIndic.setText(Html.fromHtml("<font color='"+ colorOpen + "总手:"
                    + CommonUtils.limitStringWidth(
                    kLine.volume,info.VOLUNIT, info.market)
                    +"&nbsp;额:"
                    +CommonUtils.limitStringWidth(
                    kLine.amount, 100)+"</font>&nbsp;"));
        }
    }

    private static void showCurDDX(TextView tvIndic, DDXInfo ddx, int position, StockInfo info){
        // Each of the four DDX lists must be longer than position before any get runs. This way a
        // partly filled DDXInfo leaves the previous text in place instead of throwing.
        if (tvIndic != null && ddx != null &&
                ddx.mShowXList.size()>position && ddx.mShowX1List.size() > position &&
                ddx.mShowX2List.size()>position && ddx.mShowX3List.size()>position){
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String xColor = color_hex + "'>";
            // All four DDX values use the decimal count from getIndexPointDot(info), so they round
            // the same way as the stock's prices.
            String xText = NumConverter.formatNumber(ddx.mShowXList.get(position), StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String x1Color = color_hex + "'>";
            String x1Text = NumConverter.formatNumber(ddx.mShowX1List.get(position), StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexPink);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String x2Color = color_hex + "'>";
            String x2Text = NumConverter.formatNumber(ddx.mShowX2List.get(position), StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGreen);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String x3Color = color_hex + "'>";

            // The X series has the DDX label in front of it, so the readout reads "DDX  X:… X1:…
            // X2:… X3:…", each part in its own colour.
            tvIndic.setText(Html.fromHtml("<font color='"+ xColor + "DDX  X:" + xText + "</font>&nbsp;" +
                    "<font color='"+ x1Color + "X1:" + x1Text + "</font>&nbsp;" +
                    "<font color='"+ x2Color + "X2:" + x2Text + "</font>&nbsp;" +
                    "<font color='"+ x3Color + "X3:" + NumConverter.formatNumber(ddx.mShowX3List.get(position), StockUtils.getIndexPointDot(info)) + "</font>"));
        }
    }

    private static void showCurMACD(TextView tvIndic, KLineDrawInfo mDrawInfo,
                             int position, StockInfo info){
        try {
            // Any lookup failure, such as a null macdInfo or a bad index, turns into a readout
            // built from a fresh MACD.
            MACD macd = mDrawInfo.macdInfo.MACDList.get(position);
            showCurMACDInfo(tvIndic,macd, info);
        } catch (Exception e){
            showCurMACDInfo(tvIndic,new MACD(), info);
        }
    }

    private static void showCurMACDInfo(TextView tvIndic, MACD macd, StockInfo info){
        if (tvIndic != null && macd != null && info != null){
            StringBuilder builder = new StringBuilder();
            int colorId = SkinManager.getInstance().getColor(macd.BAR >= 0 ? R.color.qlColorUp : R.color.qlColorDown);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            // The divisor is 10 raised to priceTimes only when priceTimes is positive, otherwise
            // 100. priceTimes 3 gives 1000, and priceTimes 0 gives 100, unlike the Bollinger
            // caption where 0 gives 1.
            int scale = info.priceTimes > 0 ? (int)Math.pow(10,info.priceTimes) : 100;
            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            // DIF and the next span share this gray colour.
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='");
            builder.append(color_hex + "'>")
                    .append("DIF:")
                    .append(NumConverter.Float2Decimal(macd.DIF, scale, StockUtils.getIndexPointDot(info)))
                    .append("</font>");
            builder.append("&nbsp;");
            builder.append("<font color='");
            // The DEA value is shown under the label "MACD".
            builder.append(color_hex + "'>")
                    .append("MACD:")
                    .append(NumConverter.Float2Decimal(macd.DEA, scale, StockUtils.getIndexPointDot(info)))
                    .append("</font>");
            builder.append("&nbsp;");
            // The BAR value gets the orange span with the label "D-M", formatted with the same
            // divisor as the other two.
            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexOrange);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            builder.append("<font color='")
                    .append(color_hex + "'>")
                    .append("D-M:").append(NumConverter.Float2Decimal(macd.BAR, scale, StockUtils.getIndexPointDot(info)))
                    .append("</font>");
            tvIndic.setText(Html.fromHtml(builder.toString()));
        }
    }

    private static void showCurKDJ(TextView tvIndic, KLineDrawInfo mDrawInfo,int postion,StockInfo info) {
        try {
            // The parameter is spelled postion. Any failure here, including a null indicDraw,
            // shows a default KDJ instead.
            KDJ kdj = mDrawInfo.indicDraw.indicList.get(postion);
            showCurKDJInfo(tvIndic,kdj, info);
        }catch (Exception e){
            showCurKDJInfo(tvIndic,new KDJ(), info);
        }
    }

    private static void showCurKDJInfo(TextView tvIndic, KDJ kdj, StockInfo info) {
        // Unlike the MACD path, info is not checked here. It is only passed on to
        // getIndexPointDot.
        if (tvIndic != null && kdj != null){
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String kColor = color_hex + "'>";
            // The K, D and J values use divisor 1, so they are only rounded to the stock's decimal
            // count and never rescaled by priceTimes.
            String kText = NumConverter.Float2Decimal(kdj.kValue, 1, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexOrange);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String dColor = color_hex + "'>";
            String dText = NumConverter.Float2Decimal(kdj.dValue, 1, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexPurple);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String jColor = color_hex + "'>";

            // K is gray, D is orange and J is purple.
            tvIndic.setText(Html.fromHtml("<font color='"+ kColor + "K:" + kText + "</font>" +
                    "&nbsp;<font color='" + dColor + "D:" + dText + "</font>&nbsp;" +
                    "<font color='" + jColor + "J:" + NumConverter.Float2Decimal(kdj.jValue, 1, StockUtils.getIndexPointDot(info)) + "</font>"));
        }
    }

    private static void showCurRSI(TextView tvIndic, KLineDrawInfo mDrawInfo,
                            int position, StockInfo info) {
        try{
            // RSI6 and RSI12 are read at the same index. If either list is too short, both show as
            // zero.
            RSI rsi6 = mDrawInfo.rsiDraw.RSI6List.get(position);
            RSI rsi12 = mDrawInfo.rsiDraw.RSI12List.get(position);
            // Only the 6 and 12 series are rendered, so zero is passed for the third value.
            showCurRSIInfo(tvIndic,rsi6.value,rsi12.value, 0, info);
        } catch (Exception e){
            showCurRSIInfo(tvIndic,0,0,0, info);
        }
    }

    private static void showCurRSIInfo(TextView tvIndic, float rsi6,
                                       float rsi12, float rsi24, StockInfo info) {
        if (tvIndic != null){
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String rsi6Color = color_hex + "'>";
            // Divisor 1 again, as with KDJ: RSI values are only rounded, not scaled.
            String rsi6Text = NumConverter.Float2Decimal(rsi6, 1, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexOrange);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String rsi12Color = color_hex + "'>";

            tvIndic.setText(Html.fromHtml("<font color='"+ rsi6Color + "RSI6:" + rsi6Text + "</font>&nbsp;" +
                    "<font color='" + rsi12Color + "RSI12:" + NumConverter.Float2Decimal(rsi12, 1, StockUtils.getIndexPointDot(info)) + "</font>"));
        }
    }

    private static void showCurWR(TextView tvIndic, float wr1, float wr2, StockInfo info) {
        if (tvIndic != null) {
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String wr1Color = color_hex + "'>";
            // WR values go through formatNumber without any priceTimes scaling, rounded to the
            // stock's decimal count.
            String wr1Text = NumConverter.formatNumber(wr1, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String wr2Color = color_hex + "'>";

            // Two &nbsp; entities put a wider gap between the WR label and the first value, and a
            // trailing one follows the last span.
            tvIndic.setText(Html.fromHtml("<font color='"+ wr1Color + "WR&nbsp;&nbsp;W%R1:" + wr1Text+"</font>&nbsp;" +
                    "<font color='" + wr2Color + "W%R2:" + NumConverter.formatNumber(
                    Float.valueOf(wr2), StockUtils.getIndexPointDot(info)) + "</font>&nbsp;"));
        }
    }

    private static void showCurDMI(TextView tvIndic, float dl1, float dl2, float adx, float adxr, StockInfo info) {
        if (tvIndic != null){
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String di1Color = color_hex + "'>";
            // DI1 and DI2 are formatted with the stock's decimal count.
            String di1Text = NumConverter.formatNumber(dl1, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String di2Color = color_hex + "'>";
            String di2Text = NumConverter.formatNumber(dl2, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexPink);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String adxColor = color_hex + "'>";

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGreen);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String adxrColor = color_hex + "'>";

            // ADX and ADXR are joined by plain float string conversion, not by formatNumber. A
            // value of 25.5f prints as "25.5", and a zero prints as "0.0".
            tvIndic.setText(Html.fromHtml("<font color='"+ di1Color + "DMI&nbsp;&nbsp;DI1:" + di1Text + "</font>&nbsp;" +
                    "<font color='" + di2Color + "DI2:" + di2Text + "</font>&nbsp;" +
                    "<font color='" + adxColor + "ADX:" + adx + "</font>&nbsp;" +
                    "<font color='" + adxrColor + "ADXR:" + adxr + "</font>&nbsp;"));
        }
    }

    private static void showCurCCI(TextView tvIndic, float cci, StockInfo info) {
        if (tvIndic != null) {
            // This readout is plain text, not HTML. The gray skin colour is applied to the whole
            // TextView through setTextColor after the text is set.
            int color = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            // The period 14 is fixed in the label.
            tvIndic.setText("CCI(14):"+ NumConverter.formatNumber(Float.valueOf(cci), StockUtils.getIndexPointDot(info)));
            tvIndic.setTextColor(color);
        }
    }

    private static void showCurBIAS(TextView tvIndic, float v1, float v2,
                                    float v3, float v4, StockInfo info) {
        if(tvIndic != null){
            int colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGray);
            String color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String bias6Color = color_hex + "'>";
            // The first three BIAS values are labelled 6Y, 12Y and 24Y, and each is rounded to the
            // stock's decimal count.
            String bias6Text = NumConverter.formatNumber(v1, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexYellow);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String bias12Color = color_hex + "'>";
            String bias12Text = NumConverter.formatNumber(v2, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexPink);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String bias24Color = color_hex + "'>";
            String bias24Text = NumConverter.formatNumber(v3, StockUtils.getIndexPointDot(info));

            colorId = SkinManager.getInstance().getColor(R.color.qlColorIndexGreen);
            color_hex = String.format("#%06X", 0xFFFFFF & colorId);
            String maColor = color_hex + "'>";

            // The fourth value appears as 6MA in green. As with WR, a trailing &nbsp; closes the
            // caption.
            tvIndic.setText(Html.fromHtml("<font color='"+ bias6Color + "BIAS&nbsp;&nbsp;6Y:" + bias6Text + "</font>&nbsp;" +
                    "<font color='" + bias12Color + "12Y:" + bias12Text + "</font>&nbsp;" +
                    "<font color='" + bias24Color + "24Y:" + bias24Text + "</font>&nbsp;" +
                    "<font color='" + maColor + "6MA:" + NumConverter.formatNumber(Float.valueOf(v4), StockUtils.getIndexPointDot(info)) + "</font>&nbsp;"));
        }
    }
}
