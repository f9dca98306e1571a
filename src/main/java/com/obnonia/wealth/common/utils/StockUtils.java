/*
 * Turns raw integer quote fields into display-ready StockItemData: a text built by
 * NumConverter.Int2Decimal, the REPLACE placeholder or a percent string, plus a color chosen by
 * comparing a value with a reference price or by its sign. Colors are resolved either through the
 * SkinManager singleton or through the Context resources, depending on the method.
 * getValueByStockInfo ties the builders together: it picks the reference price from the market,
 * then sends each requested key to one builder and collects the results in a SparseArray keyed by
 * request key. The remaining helpers map status characters and index codes to fixed labels and
 * choose decimal digit counts by market.
 */
package com.obnonia.wealth.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.math.BigDecimal;
import java.util.List;

//股票工具
public final class StockUtils {

    /**
     * Placeholder text for a missing value; later steps detect it with TextUtils.equals to
     * override the color.
     */
    private static final String REPLACE = "----";

    /**
     * Index codes matched by getIndexStockName; any other code gets an empty name there.
     */
    public static final String SHZINDEX = "000001";
    public static final String SZINDEX = "399001";
    public static final String CYBINDEX = "399006";

    // 获得对应单位的价格StockItem
    public static StockItemData getStockItemByPrice100(Context context, int value,
                                                int yesterday, int pointLen) {
        // Fixes times at 2; the 1000 and 10000 variants below pass 3 and 4, and all three forward
        // pointLen unchanged.
        return getStockItemByPrice(context, value, yesterday, 2, pointLen);
    }

    public static StockItemData getStockItemByPrice1000(Context context, int value,
                                                 int yesterday, int pointLen) {
        return getStockItemByPrice(context, value, yesterday, 3, pointLen);
    }

    public static StockItemData getStockItemByPrice10000(Context context, int value,
                                                      int yesterday, int pointLen) {
        return getStockItemByPrice(context, value, yesterday, 4, pointLen);
    }

    /**
     * A value of 0 is shown as REPLACE instead of being formatted; any other value goes through
     * Int2Decimal with the given times and pointLen.
     */
    public static StockItemData getStockItemByPrice(Context context, int value,
                                                 int yesterday, int times, int pointLen) {
        StockItemData sItemData = new StockItemData();
        if (value == 0) {
            sItemData.stockItem = REPLACE;
        } else {
            sItemData.stockItem = NumConverter.Int2Decimal(value, times,
                    pointLen);
        }
        // compareFlag uses the same codes as getBuyYesterdayCompareFlag (-1 equal, 0 above, -2
        // below), but here the equal case gets the main text color, not gray.
        if (value == yesterday) {
            sItemData.compareFlag = -1;
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        } else if (value > yesterday) {
            sItemData.compareFlag = 0;
            sItemData.colorId =  SkinManager.getInstance().getColor(R.color.qlColorUp);
        } else {
            sItemData.compareFlag = -2;
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
        }
        // Runs after the comparison so a placeholder is never shown in an up or down color. For
        // example, value 0 with yesterday 1000 sets compareFlag -2, but colorId ends as
        // qlColorTextmain; compareFlag is left at -2.
        if (TextUtils.equals(sItemData.stockItem, REPLACE)) {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        }
        return sItemData;
    }

    // 获得对应单位的价格StockItem 按指定色值返回颜色
    public static StockItemData getStockItemByPriceWithIndex(Context context, int value,
                                                 int yesterday, int times, int pointLen, int requestKey) {
        StockItemData sItemData = getStockItemByPrice(context,value, yesterday, times, pointLen);
        // Keys 5, 23 and 17 are request keys also handled in getValueByStockInfo; for them an
        // unchanged or missing value is shown in the trend gray instead of the main text color,
        // while up and down colors stay.
        if (requestKey == 5 || requestKey == 23 || requestKey == 17) {
            if (value == yesterday || TextUtils.equals(sItemData.stockItem, REPLACE)) {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTrendPriceGray);
            }
        }
        return sItemData;
    }

    /**
     * Unlike getStockItemByPrice, the color comes from getColorId, so an equal value is
     * qlColorGray and a 0 shown as REPLACE keeps its up or down color, e.g. value 0 against
     * yesterday 1000 is colored down.
     */
    public static StockItemData getStockItemByPrice1(Context context, int value,
                                                     int yesterday, int times, int pointLen) {
        StockItemData sItemData = new StockItemData();
        if (value == 0) {
            sItemData.stockItem = REPLACE;
        } else {
            sItemData.stockItem = NumConverter.Int2Decimal(value, times, pointLen);
        }
        sItemData.compareFlag = getBuyYesterdayCompareFlag(value,yesterday);
        sItemData.colorId = getColorId(context,sItemData.compareFlag);
        return sItemData;
    }

    /**
     * 根据compareFlag得到颜色
     * @param context
     * @param compareFlag
     * @return
     */
    public static int getColorId(Context context,int compareFlag){
        // A flag other than -1, 0 or -2 leaves colorId at 0.
        int colorId = 0;
        if (compareFlag == -1) {
            colorId =  SkinManager.getInstance().getColor(R.color.qlColorGray);
        } else if (compareFlag == 0) {
            colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
        } else if (compareFlag == -2) {
            colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
        }
        return colorId;
    }

    public static int getColorId(Context context,int buy,int yesterday){
        int colorId = 0;
        // Same mapping as the flag-based overload, but the flag is computed here from buy and
        // yesterday; only the equal case reads the color from the Context resources.
        int compareFlag = getBuyYesterdayCompareFlag(buy,yesterday);
        if (compareFlag == -1) {
            colorId = context.getResources().getColor(R.color.qlColorGray);
        } else if (compareFlag == 0) {
            colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
        } else if (compareFlag == -2) {
            colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
        }
        return colorId;
    }

    /**
     * 根据买、卖是否和昨收相等以及大小比较得到compareFlag(-1:等于，0:大于,-2:小于)
     * @param buy
     * @param yestoday
     * @return
     */
    public static int getBuyYesterdayCompareFlag(int buy,int yestoday){
        // For example, buy 1010 against yestoday 1000 gives 0, buy 990 gives -2, and 1000 gives
        // -1.
        int compareFlag = buy == yestoday ? -1 : (buy > yestoday ? 0 : -2);
        return  compareFlag;
    }

    /**
     * 根据股票的当日开盘价和昨收计算涨跌
     *
     * @param context
     * @param openPrice
     * @param closePrice
     * @return
     */
    public static StockItemData getStockItemByOpenClose(Context context,
                                                 int openPrice, int closePrice) {
        StockItemData sItemData = new StockItemData();
        // The zero check comes first so the division below never sees a close of 0; an open equal
        // to the close short-circuits to the fixed "0.0%" text.
        if (closePrice == 0) {
            sItemData.stockItem = REPLACE;
        } else if (openPrice == closePrice) {
            sItemData.stockItem = "0.0%";
        } else {
            // The percentage is (open - close) / close * 100, rounded half-up to 2 places and
            // printed as a float, so trailing zeros drop. For example, open 1050 and close 1000
            // give 5.0, shown as "5.0%"; open 1234 and close 1000 give "23.4%". A close of 0 is
            // shown as REPLACE above and never reaches the division.
            float zf = new BigDecimal(((openPrice - closePrice) * 1.0f
                    / closePrice * 100)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .floatValue();
            sItemData.stockItem = zf + "%";
        }
        // The color is decided independently of the text, so open 500 with close 0 shows REPLACE
        // yet is colored up. The equal case stores the literal -1 in colorId, not a resolved
        // color.
        if (openPrice == closePrice) {
            sItemData.compareFlag = -1;
            sItemData.colorId = -1;
        } else if (openPrice > closePrice) {
            sItemData.compareFlag = 0;
            sItemData.colorId = context.getResources().getColor(R.color.qlColorUp);
        } else {
            sItemData.compareFlag = -2;
            sItemData.colorId = context.getResources().getColor(R.color.qlColorDown);

        }
        return sItemData;
    }

    // 获得指定价格，再一个对应的昨日基数的StockItem
    public static StockItemData getStockItemByZRJSJPrice(Context context,
                                                 int zrjsj, int ZRJSJ, int times, int pointLen) {
        StockItemData sItemData = new StockItemData();
        // Only the formatting checks for 0; the comparison below still runs, so zrjsj 0 against
        // ZRJSJ 1200 shows REPLACE with the down color. An equal pair stores the literal -1 as
        // colorId.
        if (zrjsj == 0) {
            sItemData.stockItem = REPLACE;
        } else {
            sItemData.stockItem = NumConverter.Int2Decimal(zrjsj, times,
                    pointLen);
        }
        if (zrjsj == ZRJSJ) {
            sItemData.compareFlag = -1;
            sItemData.colorId = -1;
        } else if (zrjsj > ZRJSJ) {
            sItemData.compareFlag = 0;
            sItemData.colorId = context.getResources().getColor(R.color.qlColorUp);
        } else {
            sItemData.compareFlag = -2;
            sItemData.colorId = context.getResources().getColor(R.color.qlColorDown);
        }
        return sItemData;
    }

    public static StockItemData getStockItemByPrice_QQ(Context context, int value,
                                            int times, int pointLen, boolean hasColor) {
        StockItemData sItemData = new StockItemData();
        // No placeholder here: 0 is formatted like any other number, and the color depends only on
        // the sign of value when hasColor is true.
        sItemData.stockItem = NumConverter.Int2Decimal(value, times, pointLen);
        if (hasColor) {
            if (value > 0) {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
            } else if (value < 0) {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
            } else {
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
            }
        } else {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        }
        return sItemData;
    }

    public static StockItemData getStockItemByPrice_QQwithIndex(Context context, int value,
                                                             int times, int pointLen, boolean hasColor, int requestKey) {
        StockItemData sItemData = getStockItemByPrice_QQ(context, value, times, pointLen, hasColor);
        if (hasColor) {
            // Only request key 17 with a zero value switches to the trend gray; every other case
            // keeps the color chosen by getStockItemByPrice_QQ.
            if(value == 0 && requestKey ==17){
                sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTrendPriceGray);
            }
        }
        return sItemData;
    }


    public static StockItemData getStockItemPercentZF(Context context, int zf,
                                               int times, int pointLen) {
        StockItemData sItemData = new StockItemData();
        // bgColorId and colorId both follow the sign of zf, e.g. zf 125 gets the up background and
        // up text color, zf 0 the normal background and main text color.
        if(zf>0){
            sItemData.bgColorId = SkinManager.getInstance().getColor(R.color.qlColorHqZFUpBg);
        }else if(zf<0){
            sItemData.bgColorId = SkinManager.getInstance().getColor(R.color.qlColorHqZFDownBg);
        }else{
            sItemData.bgColorId = SkinManager.getInstance().getColor(R.color.qlColorHqZFNormalBg);
        }
        if (zf > 0) {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
        } else if (zf < 0) {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
        } else {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        }
        // The percent sign is appended to whatever Int2Decimal returns; there is no zero
        // placeholder.
        String temp = NumConverter.Int2Decimal(zf, times, pointLen);
        sItemData.stockItem = temp + "%";
        return sItemData;
    }

    public static StockItemData getStockItemPercent(Context context, int zf,
                                                    int times, int pointLen) {
        StockItemData sItemData = new StockItemData();
        // Positive and negative colors come from the Context resources, while zero uses the
        // skinned main text color.
        if (zf > 0) {
            sItemData.colorId = context.getResources().getColor(R.color.qlColorUp);
        } else if (zf < 0) {
            sItemData.colorId = context.getResources().getColor(R.color.qlColorDown);
        } else {
            sItemData.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        }
        String temp = NumConverter.Int2Decimal(zf, times, pointLen);
        sItemData.stockItem = temp + "%";
        return sItemData;
    }

    public static StockItemData getStockItemByPrice_QQ(int value, int colorId) {
        StockItemData sItemData = new StockItemData();
        // The raw value is written as plain digits without scaling, and colorId is stored exactly
        // as passed, so the caller supplies a resolved color.
        sItemData.stockItem = String.valueOf(value);
        sItemData.colorId = colorId;
        return sItemData;
    }

    public static StockItemData getStockItemByPrice_QQ(long value, int colorId) {
        StockItemData sItemData = new StockItemData();
        sItemData.stockItem = String.valueOf(value);
        sItemData.colorId = colorId;
        return sItemData;
    }

    public static StockItemData getStockItemByZxj_QQ(Context context, int value,
                                                     char type, char NOTUAL, int times) {
        StockItemData sItemData = new StockItemData();
        // A type of 'M' adds no suffix; any other character is appended after the formatted
        // number.
        String QQ = type == 'M'?"":String.valueOf(type);
        // times is passed as both the scale and the digit argument of Int2Decimal.
        sItemData.stockItem = NumConverter.Int2Decimal(value,times,times) + QQ;
        // Both branches use the same text color; they differ in isLight and in bgColorId, which
        // here holds a resource id (a drawable for 'H', a color resource otherwise) rather than a
        // resolved color as in the other builders.
        if (NOTUAL == 'H') {

            sItemData.isLight = true;
            sItemData.colorId = context.getResources().getColor(
                    R.color.qlColorTxbjTextGray);
            sItemData.bgColorId = R.drawable.txbj_light_bg;
        } else {
            sItemData.isLight = false;
            sItemData.colorId = context.getResources().getColor(R.color.qlColorTxbjTextGray);
            sItemData.bgColorId = R.color.qlColorTxbjBgGray;
        }
        return sItemData;
    }

    public static int byPirceGetColor(Context context, int price1, int price2) {
        int color;
        // Colors are resolved through the Context resources, not SkinManager; equal prices get the
        // main text color.
        if (price1 == price2) {
            color = context.getResources().getColor(R.color.qlColorTextmain);
        } else if (price1 > price2) {
            color = context.getResources().getColor(R.color.qlColorUp);
        } else {
            color = context.getResources().getColor(R.color.qlColorDown);
        }
        return color;
    }

    /**
     * B-休市 C-集合竞价 E-闭市 P-临时停牌 S-启动（开市前） T-连续交易 U-收盘集合竞价
     * V–波动性中断
     *
     * @return
     */
    public static String getQQStatus(String QC) {
        if (TextUtils.isEmpty(QC)) {
            return "";
        }
        // Only the first character is read; a character not listed below yields an empty string.
        char status = QC.charAt(0);
        StringBuilder builder = new StringBuilder();
        switch (status) {
            case 'B':// 休市
                builder.append("\u4f11\u5e02");
                break;
            case 'C':// 集合竞价
                builder.append("\u96c6\u5408\u7ade\u4ef7");
                break;
            case 'E':// 闭市
                builder.append("\u95ed\u5e02");
                break;
            case 'P':// 临时停牌
                builder.append("\u4e34\u65f6\u505c\u724c");
                break;
            case 'S':// 启动（开市前）
                builder.append("\u542f\u52a8\uff08\u5f00\u5e02\u524d\uff09");
                break;
            case 'T':// 连续交易
                builder.append("\u8fde\u7eed\u4ea4\u6613");
                break;
            case 'U':// 收盘集合竞价
                builder.append("\u6536\u76d8\u96c6\u5408\u7ade\u4ef7");
                break;
            case 'V':// 波动性中断
                builder.append("\u6ce2\u52a8\u6027\u4e2d\u65ad");
                break;
            default:
                break;
        }
        return builder.toString();
    }

    // 根据状态字段第3位得到开仓限制说明
    public static String getQQStatus3(String QC) {
        if (TextUtils.isEmpty(QC)) {
            return "";
        }
        // Reads the third character, so a non-empty QC shorter than three characters throws
        // StringIndexOutOfBoundsException. The digits '0' to '7' each append one fixed label; any
        // other character yields an empty string.
        char status = QC.charAt(2);
        StringBuilder builder = new StringBuilder();
        switch (status) {
            case '0':
                builder.append("\u4e0d\u9650\u5236\u5f00\u4ed3");
                break;
            case '1':
                builder.append("\u9650\u5236\u5907\u5151\u5f00\u4ed3");
                break;
            case '2':
                builder.append("\u9650\u5236\u5356\u51fa\u5f00\u4ed3");
                break;
            case '3':
                builder.append("\u9650\u5236\u5356\u51fa\u5f00\u4ed3\u3001\u5907\u5151\u5f00\u4ed3");
                break;
            case '4':
                builder.append("\u9650\u5236\u4e70\u5165\u5f00\u4ed3");
                break;
            case '5':
                builder.append("\u9650\u5236\u4e70\u5165\u5f00\u4ed3\u3001\u5907\u5151\u5f00\u4ed3");
                break;
            case '6':
                builder.append("\u9650\u5236\u4e70\u5165\u5f00\u4ed3\u3001\u5356\u51fa\u5f00\u4ed3");
                break;
            case '7':
                builder.append("\u9650\u5236\u4e70\u5165\u5f00\u4ed3\u3001\u5356\u51fa\u5f00\u4ed3\u3001\u5907\u5151\u5f00\u4ed3");
                break;
            default:
                break;
        }
        return builder.toString();
    }

    public static String getHSL(long volume, long ltgb) {
        // A zero volume or zero ltgb returns the same "----" text as REPLACE, which also keeps the
        // division from dividing by zero.
        if (volume == 0 || ltgb == 0) {
            return "----";
        } else {
            // The 100 is multiplied in long arithmetic before the division, which rounds half-up
            // to two places. For example, volume 1234 and ltgb 100000 give 123400 / 100000 =
            // 1.234, returned as "1.23%".
            BigDecimal bd1 = new BigDecimal(100 * volume);
            BigDecimal bd2 = new BigDecimal(ltgb);
            BigDecimal result = bd1.divide(bd2, 2, BigDecimal.ROUND_HALF_UP);
            result.add(new BigDecimal(0.5));
            return result.toString() + "%";
        }
    }

    /**
     * 根据码表请求的key获取对应的数据
     * @param mContext
     * @param stockInfo
     * @param requestKey
     * @return
     */
    public static SparseArray<StockItemData> getValueByStockInfo(Context mContext,StockInfo stockInfo, List<Integer> requestKey) {
        SparseArray<StockItemData> data = new SparseArray<>();
        int comparePrice;
        // stockInfo must be non-null. Markets 1 and 2 compare prices with yesterday; every other
        // market uses ZRJSJ instead.
        if(stockInfo.market != 1 && stockInfo.market != 2) {
            comparePrice = stockInfo.ZRJSJ;
        } else {
            comparePrice = stockInfo.yesterday;
        }

        // Resolved once before the loop and shared by the volume-style keys 6 and 160.
        int volColorId = mContext.getResources().getColor(R.color.qlColorYellow);

        // Each key writes one entry under itself, so a repeated key overwrites its earlier entry
        // with an identical result.
        for (int key : requestKey) {
            switch (key) {
                case 5:
                    // Keys 5, 72 and 73 compare now, buy and sell with comparePrice, and use
                    // priceTimes as both the scale and the digit count.
                    data.put(key, StockUtils.getStockItemByPrice(mContext,stockInfo.now, comparePrice, stockInfo.priceTimes, stockInfo.priceTimes));
                    break;
                case 23:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.zf, 2, 2, true));
                    break;
                case 17:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.zd, stockInfo.priceTimes, stockInfo.priceTimes, true));
                    break;
                case 72:
                    data.put(key, StockUtils.getStockItemByPrice(mContext,stockInfo.buy, comparePrice, stockInfo.priceTimes, stockInfo.priceTimes));
                    break;
                case 73:
                    data.put(key, StockUtils.getStockItemByPrice(mContext,stockInfo.sell, comparePrice, stockInfo.priceTimes, stockInfo.priceTimes));
                    break;
                case 6:
                    // Text comes from CommonUtils.limitStringWidth with the volume unit, in the
                    // shared yellow color instead of a comparison color.
                    data.put(key, new StockItemData(CommonUtils.limitStringWidth(stockInfo.volume, stockInfo.VOLUNIT), volColorId));
                    break;
                case 160:
                    data.put(key, new StockItemData(CommonUtils.limitStringWidth(stockInfo.cc, stockInfo.VOLUNIT), volColorId));
                    break;
                case 171:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.llPrice, stockInfo.priceTimes, stockInfo.priceTimes, false));
                    break;
                case 172:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.Delta, 4, 4, true));
                    break;
                case 173:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.Gamma, 4, 4, true));
                    break;
                case 174:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.Vega, 4, 4, true));
                    break;
                case 175:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.Theta, 4, 4, true));
                    break;
                case 176:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.Rho, 4, 4, true));
                    break;
                case 177:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.yjl, 2, 2, true));
                    break;
                case 178:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.inValue, stockInfo.priceTimes, stockInfo.priceTimes, false));
                    break;
                case 179:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.timeValue, stockInfo.priceTimes, stockInfo.priceTimes, false));
                    break;
                case 180:
                    // Keys 180 and 181 pass times 4 with 3 digits, unlike the Greek-style keys 172
                    // to 176, which pass 4 and 4.
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.gg, 4, 3, false));
                    break;
                case 181:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.zsgg, 4, 3, true));
                    break;
                case 182:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.xsd, 2, 2, true));
                    break;
                case 183:
                    data.put(key, StockUtils.getStockItemByPrice_QQ(mContext,stockInfo.yb, 2, 2, false));
                    break;
                default:
                    // An unknown key still gets an entry, a default StockItemData, so every
                    // requested key is present in the result.
                    data.put(key,new StockItemData());
                    break;
            }
        }
        return data;
    }

    /**
     * 根据指数代码获取指数名称
     * @param zqdm
     * @return
     */
    public static String getIndexStockName(String zqdm){
        String msg = "";
        // An empty code or any code other than the three constants returns an empty string.
        if(!TextUtils.isEmpty(zqdm)){
            if(TextUtils.equals(zqdm, SHZINDEX)){
                msg = "\u4e0a\u8bc1\u6307\u6570";
            }else if(TextUtils.equals(zqdm, SZINDEX)){
                msg = "\u6df1\u5733\u6210\u6307";
            }else if(TextUtils.equals(zqdm, CYBINDEX)){
                msg = "\u521b\u4e1a\u677f\u6307";
            }
        }
        return msg;
    }

    /**
     * 港股指数
     * @param stock
     * @return
     */
    private static boolean isHkIndexStock(StockInfo stock) {
        // A null stock returns false; only market 3 together with zqlb 1 counts.
        return stock != null ? (stock.market == 3 && stock.zqlb == 1) : false;
    }

    /**
     * 股票 是否是美股
     *
     * @param stockInfo
     * @return
     */
    private static boolean isUsStock(StockInfo stockInfo) {
        return stockInfo != null && stockInfo.market == 16;
    }

    /**
     * 得到股票 小数点位数
     *
     * @param stockInfo
     * @return
     */
    public static int getStockPointDot(StockInfo stockInfo) {
        // Falls back to 2 digits for null, Hong Kong index (market 3, zqlb 1) and market 16
        // stocks. For example, market 16 with priceTimes 3 gives 2, while market 1 with priceTimes
        // 3 gives 3.
        return stockInfo != null && !isHkIndexStock(stockInfo) && !isUsStock(stockInfo) ? (int) stockInfo.priceTimes : 2;
    }

    /**
     * 得到指数 小数点位数
     *
     * @param stockInfo
     * @return
     */
    public static int getIndexPointDot(StockInfo stockInfo) {
        // Unlike getStockPointDot, a Hong Kong index keeps its priceTimes; only null and market 16
        // fall back to 2.
        return stockInfo != null && !isUsStock(stockInfo) ? (int) stockInfo.priceTimes : 2;
    }

    /**
     * 得到股票现价，小数位数按股票类型确定
     *
     * @param stockInfo
     * @return
     */
    public static String getStockNow(StockInfo stockInfo) {
        // stockInfo must be non-null, because priceTimes and now are read before
        // getStockPointDot's null check could apply.
        return NumConverter.Int2Decimal(stockInfo.now, stockInfo.priceTimes, getStockPointDot(stockInfo));
    }

    /**
     * 得到股票涨跌，小数位数按股票类型确定
     *
     * @param stockInfo
     * @return
     */
    public static String getStockZd(StockInfo stockInfo) {
        return NumConverter.Int2Decimal(stockInfo.zd, stockInfo.priceTimes, getStockPointDot(stockInfo));
    }

    /**
     * 得到股票涨幅，保留小数点后2位
     *
     * @param stockInfo
     * @return
     */
    public static String getStockZf(StockInfo stockInfo) {
        // zf is always formatted with scale 2 and 2 digits, independent of priceTimes, then
        // suffixed with "%".
        return NumConverter.Int2Decimal(stockInfo.zf, 2, 2) + "%";
    }

    /**
     * 股票 是否是港股
     *
     * @param stockInfo
     * @return
     */
    public static boolean isHkStock(StockInfo stockInfo) {
        // A null stockInfo counts as not Hong Kong instead of throwing.
        return stockInfo == null ? false : isHkStock(stockInfo.market);
    }

    /**
     * market为3时是港股
     *
     * @param market
     * @return
     */
    public static boolean isHkStock(int market) {
        return (market == 3);
    }
}
