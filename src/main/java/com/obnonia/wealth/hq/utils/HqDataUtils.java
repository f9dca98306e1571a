/*
 * Formats market-quote values for display and prepares chart data for quotes. processHqbyIndex
 * maps a numeric field index to a StockItemData holding display text and a skin color. It mostly
 * delegates to StockUtils and CommonUtils, with the previous close as the comparison base.
 * filterUsTradendData trims intraday trend points to the time window held in the StockInfo.
 * calculateKineInfo fills previous close, change and change ratio on K-line items in list order,
 * and the priceConvert overloads format scaled integer prices; no method keeps state between
 * calls.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 行情数据处理工具类
 */
public class HqDataUtils {

    private static final String TAG = HqDataUtils.class.getSimpleName();

    /**
     * Each index picks one StockInfo field. Cases that call a StockUtils item builder replace the
     * whole result object, while the rest only set the text, and sometimes the color, on the
     * default item; any index not listed yields "--".
     */
    public static StockItemData processHqbyIndex(Context context, StockInfo info, int index) {

        // The main text color set here survives only in cases that assign stockItem alone, such as
        // 6, 7, 15, 30, 42-44, 80-85 and the default; the builder cases discard this object.
        StockItemData stock = new StockItemData();
        stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
        // Every price case (1-5, 18 and 70-73) uses this value as its baseline, so case 1 compares
        // the previous close with itself.
        int comparePrice = info.yesterday;//对比值，判断涨跌用
        // Decimal places for this stock, shared by the price cases and case 17.
        int pointLen = StockUtils.getStockPointDot(info);

        int value;

        switch (index) {
            case 1:
                value = info.yesterday;
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 2:
                value = info.open;
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 3:
                value = info.high;
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 4:
                value = info.low;
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 5:
                value = info.now;
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 6:
                // Volume is fitted to width using the stock's volume unit and market, as are the
                // inner and outer volumes in cases 62 and 75.
                stock.stockItem = CommonUtils.limitStringWidth(info.volume, info.VOLUNIT, info.market); //成交量
                break;
            case 7:
                stock.stockItem = CommonUtils.limitStringWidth(info.amount, 100); //成交额
                break;
            case 10:
                stock.stockItem = info.zqdm;
                stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorSecondText);
                break;
            case 14:
                // The volume ratio here and cases 16 and 25 pass the fixed values 4 and 2 rather
                // than the stock's priceTimes and pointLen, and differ only in the final flag.
                stock = StockUtils.getStockItemByPrice_QQ(context, info.lb, 4, 2, true); //量比
                break;
            case 15:
                // A zero turnover rate from the feed is computed from volume and circulating share
                // capital instead. A nonzero value is formatted from its scaled integer with two
                // decimals, and a percent sign is appended.
                if (info.hsl == 0) {//换手率
                    stock.stockItem = StockUtils.getHSL(info.volume, info.ltgb);
                }else {
                    stock.stockItem = NumConverter.Int2Decimal(info.hsl, 2, 2) + "%";
                }
                break;
            case 16:
                stock = StockUtils.getStockItemByPrice_QQ(context, info.syl, 4, 2, false); //市盈率(动)
                break;
            case 17:
                stock = StockUtils.getStockItemByPrice_QQ(context,info.zd, info.priceTimes, pointLen, true); //涨跌
                break;
            case 18:
                // Average price passes a fixed 4 where the other price cases pass priceTimes, but
                // it is still compared with the previous close.
                value = info.average; //均价
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, 4, pointLen);
                break;
            case 23:
                stock = StockUtils.getStockItemPercentZF(context, info.zf, 2, 2); //涨幅
                break;
            case 24:
                stock = StockUtils.getStockItemPercent(context, info.amplitude, 2, 2); //振幅
                break;
            case 25:
                stock = StockUtils.getStockItemByPrice_QQ(context, info.sj, 4, 2, false); //市净率
                break;
            case 26:
                stock = StockUtils.getStockItemPercent(context, info.zf5, 2, 2); //涨速
                break;
            case 30://股票名称
                stock.stockItem = info.zqmc;
                break;
            case 40:
                stock = StockUtils.getStockItemPercent(context, info.wb, 2, 2); //委比
                break;
            case 42:
                stock.stockItem = String.valueOf(info.index_up);
                break;
            case 43:
                stock.stockItem = String.valueOf(info.index_same);
                break;
            case 44:
                stock.stockItem = String.valueOf(info.index_down);
                break;
            case 62:
                stock.stockItem = CommonUtils.limitStringWidth(info.npzl, info.VOLUNIT, info.market); //内盘
                stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
                break;
            // The change is multiplied by 100, converted with priceTimes and zero decimals, then
            // stripped of trailing zeros and a trailing point, so the text carries no padding.
            case 65:
                //涨跌值的处理
                String ulNewBP = CommonUtils.delEndPoint(CommonUtils.delEndZero(NumConverter
                        .Long2Decimal(info.zd * 100, info.priceTimes, 0)));
                // Positive changes get an explicit plus sign and the up color, negative ones only
                // switch to the down color, and zero stays in the main text color.
                if (info.zd > 0) {
                    ulNewBP = "+" + ulNewBP;
                    stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
                } else if (info.zd < 0) {
                    stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
                } else {
                    stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                }
                stock.stockItem = ulNewBP;
                break;
            case 70:
                value = info.upprice; //涨停价
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 71:
                value = info.downprice; //跌停价
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 72:
                value = info.buy; //买入价
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 73:
                value = info.sell; //卖出价
                stock = StockUtils.getStockItemByPrice(context, value, comparePrice, info.priceTimes, pointLen);
                break;
            case 75:
                stock.stockItem = CommonUtils.limitStringWidth(info.wpzl, info.VOLUNIT, info.market); //外盘
                stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
                break;
            case 80:
                stock.stockItem = CommonUtils.limitStringWidth(info.ltgb, 1); //流通股本
                break;
            case 83:
                stock.stockItem = CommonUtils.limitStringWidth(info.zgb, 1); //总股本
                break;
            case 84:
                stock.stockItem = CommonUtils.limitStringWidth(info.ltsz, 100); //流通市值
                break;
            case 85:
                stock.stockItem = CommonUtils.limitStringWidth(info.zsz, 100); //总市值
                break;
            case 111:
                //资金流向,按正负取不同颜色
                stock.stockItem = CommonUtils.limitStringWidth(info.zllx, 100);
                // Capital flow picks its color by sign the same way as case 65, but no plus sign
                // is added to the text.
                if (info.zllx > 0) {
                    stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorUp);
                } else if (info.zllx < 0) {
                    stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorDown);
                } else {
                    stock.colorId = SkinManager.getInstance().getColor(R.color.qlColorTextmain);
                }
                break;
            default:
                stock.stockItem = "--";
                break;
        }
        return stock;
    }

    /**
     * 过滤美股盘前盘后数据，过滤结果为空的时候默认显示全部数据
     */
    public static List<TrendInfo> filterUsTradendData(TrendData listData, StockInfo mStockInfo) {
        // Stays null when the TrendData or its list is missing, so callers receive null in that
        // case.
        List<TrendInfo> trendInfos = null;
        if (listData != null && listData.mTrendInfos != null) {
            // Without stock info there is no window, so the original list is returned as is and
            // its averages are left untouched.
            if (mStockInfo == null) {
                trendInfos = listData.mTrendInfos;
            } else {
                trendInfos = new ArrayList<>();
                int stratTime = mStockInfo.startTimeInt;
                int endTime = mStockInfo.endTimeInt;

                for (TrendInfo item : listData.mTrendInfos) {
                    // Average is cleared on every item, including items the window drops. These
                    // are the same objects held by listData, so the change is also visible through
                    // the original list.
                    item.average = 0;//均价清零
                    // Start before end is a same-day window with start excluded and end included.
                    // For example, with 930 and 1600 an item at 930 is dropped, while 931 and 1600
                    // are kept.
                    if (stratTime < endTime) {
                        // 过滤盘前盘后数据
                        if (item.hqTimeInt > stratTime && item.hqTimeInt <= endTime) {
                            trendInfos.add(item);
                        }
                    }
                    // 过滤盘前盘后夜间数据
                    else {
                        // Otherwise the window crosses midnight: items after start or at/before end
                        // are kept. For example, start 2000 and end 400 keep items after 2000 and
                        // through 400. If start equals end, every item passes.
                        if (item.hqTimeInt > stratTime || item.hqTimeInt <= endTime) {
                            trendInfos.add(item);
                        }
                    }
                }

                // If the window keeps nothing, the full original list is returned instead, with
                // its averages already zeroed.
                if (trendInfos.size() == 0) {
                    trendInfos = listData.mTrendInfos;
                }

            }
        }
        return trendInfos;
    }


    /**
     * 美股加减号兼容
     */
    public static String getUsSpecialData(String data) {
        // Only a string that parses to a positive float gets a plus sign: "1.5" becomes "+1.5",
        // while "0" and "-2" are returned unchanged. Null or empty input is returned as is, and
        // unparsable text is logged and returned unchanged.
        try {
            if (!TextUtils.isEmpty(data) && (Float.parseFloat(data) > 0)) {
                data = "+" + data;
            }
        } catch (NumberFormatException e) {
            L.i(TAG, e.toString());
        }
        return data;
    }

    /**
     * 计算K线数据的昨收、涨跌和涨跌幅
     */
    public static void calculateKineInfo(List<KLineInfo> infos) {
        if (infos != null) {
            // i counts positions alongside the iterator so the previous item can be read with
            // get(i - 1); the list order is taken as time order.
            int i = 0;
            KLineInfo kLineInfo;
            for (Iterator<KLineInfo> iterator = infos.iterator(); iterator.hasNext(); i++) {
                kLineInfo = iterator.next();
                // The first item has no predecessor, so its change comes out as 0.
                if (i == 0) {
                    //第一条数据用自己的收盘价作为前收盘价
                    kLineInfo.yesterday = kLineInfo.close;
                } else {
                    kLineInfo.yesterday = infos.get(i - 1).close;
                }
                //更新当前对象的涨跌和涨跌幅
                kLineInfo.zd = kLineInfo.close - kLineInfo.yesterday;
                // A zero previous close leaves fd at whatever value it already held. Otherwise fd
                // is the change times 10000 over the previous close: a close of 1050 after 1000
                // gives zd 50 and a ratio of 500.
                if (kLineInfo.yesterday != 0) {
                    kLineInfo.fd = NumConverter.divide(kLineInfo.zd * 10000, kLineInfo.yesterday); //乘以10000
                }
            }
        }
    }

    /**
     * Uses priceTimes as both the scale and the number of decimals.
     */
    public static String priceConvert(int price, int priceTimes) {
        return priceConvert(price, priceTimes, priceTimes);
    }

    public static String priceConvert(int price, int priceTimes, int pointLen) {
        return NumConverter.Int2Decimal(price, priceTimes, pointLen);
    }

}
