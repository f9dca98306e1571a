/*
 * Static helpers that write fields of a StockInfo into TextViews, using rise and fall colors.
 * Price fields go through processPrice, which compares the value with info.yesterday through
 * StockUtils.getStockItemByPrice. Change and ratio fields use getStockItemByPrice_QQ, which
 * returns both the text and the color. Volume and turnover values are shortened by
 * CommonUtils.limitStringWidth. Each method that takes a StockInfo does nothing when it is null,
 * which leaves the view's previous text. A US trading-status label and a day-count label for
 * pledge data are also built here.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.widget.TextView;

import cn.feng.skin.manager.loader.SkinManager;

import com.obnonia.wealth.R;
import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.HqPledgedBean;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.StockItemData;

import java.util.List;

public class StockProcess {

    private final static String TAG = StockProcess.class.getSimpleName();

    /**
     * The current price is colored against the previous close.
     */
    public static void processNow(Context context, TextView now, StockInfo info) {
        if (info != null) {
            int compare = info.yesterday;
            processPrice(context, now, info.now, compare, info.priceTimes, StockUtils.getStockPointDot(info));
        }
    }

    public static void processZd(Context context, TextView zd, StockInfo info) {
        if (info != null) {
            // The change amount gets both its sign color and its text from getStockItemByPrice_QQ,
            // with decimals taken from getStockPointDot.
            StockItemData nData = StockUtils.getStockItemByPrice_QQ(context, info.zd, info.priceTimes, StockUtils.getStockPointDot(info), true);
            zd.setText(nData.stockItem);
            zd.setTextColor(nData.colorId);
        }
    }

    public static void processFd(Context context, TextView zf, StockInfo info) {
        if (info != null) {
            StockItemData nData = StockUtils.getStockItemByPrice_QQ(context, info.zf, 2, 2, true);
            // When the percentage is zero but the price change is not, the color is taken from
            // comparing now with yesterday. This way the percentage matches the direction of the
            // price instead of the color produced for a zero value.
            if (info.zf == 0 && info.zd != 0) {
                StockItemData data = StockUtils.getStockItemByPrice(context, info.now, info.yesterday, info.priceTimes, StockUtils.getStockPointDot(info));
                nData.colorId = data.colorId;
            }
            zf.setText(nData.stockItem + "%");
            zf.setTextColor(nData.colorId);
        }
    }

    public static void processZs(Context context, TextView zs, StockInfo info) {
        if (info != null) {
            // Same formatting as processFd, but uses the zf5 field.
            StockItemData nData = StockUtils.getStockItemByPrice_QQ(context, info.zf5, 2, 2, true);
            zs.setText(nData.stockItem + "%");
            zs.setTextColor(nData.colorId);
        }
    }

    public static void processLB(Context context, TextView lb, StockInfo info) {
        if (info != null) {
            StockItemData nData = StockUtils.getStockItemByPrice_QQ(context, info.lb, 4, 2, true);
            lb.setText(nData.stockItem);
            lb.setTextColor(nData.colorId);
        }
    }

    /**
     * High, low and open follow the same path as the current price, each compared with yesterday's
     * close.
     */
    public static void processHigh(Context context, TextView high, StockInfo info) {
        if (info != null) {
            int compare = info.yesterday;
            processPrice(context, high, info.high, compare, info.priceTimes, StockUtils.getStockPointDot(info));
        }
    }

    public static void processLow(Context context, TextView low, StockInfo info) {
        if (info != null) {
            int compare = info.yesterday;
            processPrice(context, low, info.low, compare, info.priceTimes, StockUtils.getStockPointDot(info));
        }
    }

    public static void processOpen(Context context, TextView open, StockInfo info) {
        if (info != null) {
            int compare = info.yesterday;
            processPrice(context, open, info.open, compare, info.priceTimes, StockUtils.getStockPointDot(info));
        }
    }

    /**
     * The index selects one level of the sellprice array and is not range-checked; the same
     * applies to processBuyIndex with buyprice.
     */
    public static void processSellIndex(Context context, TextView sell, StockInfo info, int index) {
        if (info != null) {
            int compare = info.yesterday;
            processPrice(context, sell, info.sellprice[index], compare, info.priceTimes, info.priceTimes);
        }
    }

    public static void processBuyIndex(Context context, TextView buy, StockInfo info, int index) {
        if (info != null) {
            int compare = info.yesterday;
            processPrice(context, buy, info.buyprice[index], compare, info.priceTimes, info.priceTimes);
        }
    }

    public static void processHsl(TextView tv_hsl, StockInfo info) {
        if (info != null) {
            // A zero stored turnover rate is treated as missing and is computed from volume and
            // ltgb instead.
            if (info.hsl == 0) {
                String str = StockUtils.getHSL(info.volume, info.ltgb);
                tv_hsl.setText(str);
            } else {
                // A nonzero stored rate is formatted directly and given a "%" suffix.
                tv_hsl.setText(NumConverter.Int2Decimal(info.hsl, 2, 2) + "%");
            }
        }
    }

    public static void processVol(TextView tv_hsl, StockInfo info) {
        if (info != null) {
            String str = CommonUtils.limitStringWidth(info.volume, info.VOLUNIT,info.market);
            tv_hsl.setText(str);
        }
    }

    /**
     * These overloads format a raw volume without a StockInfo, with or without a market argument,
     * for callers that hold the numbers separately.
     */
    public static void processVol(TextView tv_hsl, long volul, int volunit) {
        String str = CommonUtils.limitStringWidth(volul, volunit);
        tv_hsl.setText(str);
    }

    public static void processVol(TextView tv_hsl, long volul, int volunit,int market) {
        String str = CommonUtils.limitStringWidth(volul, volunit,market);
        tv_hsl.setText(str);
    }

    public static void processAmount(TextView amount, StockInfo info) {
        if (info != null) {
            // The amount uses the same width-limiting formatter with a fixed unit argument of 100.
            String str = CommonUtils.limitStringWidth(info.amount, 100);
            amount.setText(str);
        }
    }

    /**
     * 按价格与比较价设置文本和涨跌颜色
     */
    public static void processPrice(Context context, TextView tv, int price, int compare, int priceTime, int pricIndex) {
        // The color is decided by comparing price with compare, not by the sign of the price.
        StockItemData nData = StockUtils.getStockItemByPrice(context, price, compare, priceTime, pricIndex);
        tv.setText(nData.stockItem);
        tv.setTextColor(nData.colorId);
    }


    public static void processZljlr(TextView tv_interest, StockInfo info) {
        if (info != null) {
            String str = CommonUtils.limitStringWidth(info.zllx, 100);
            tv_interest.setText(str);
            // The color follows the sign of zllx: positive uses the up color, negative the down
            // color, and zero the main text color.
            if (info.zllx > 0) {
                tv_interest.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorUp));
            } else if (info.zllx < 0) {
                tv_interest.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorDown));
            } else {
                tv_interest.setTextColor(SkinManager.getInstance().getColor(R.color.qlColorTextmain));
            }
        }
    }

    public static void processAHScale(Context context, TextView tv_ahsacle, StockInfo info) {
        if (info != null) {
            // Only the text is set here; the returned color is not applied to the view.
            StockItemData nData = StockUtils.getStockItemByPrice10000(context, info.priceScale, 0, 3);
            tv_ahsacle.setText(nData.stockItem);
        }
    }

    /**
     * 美股专用
     */
    public static void processUsState(TextView view_tradestate, StockInfo info, List<KLineInfo> mKLineInfos) {
        if (info != null) {
            // The trading state is derived from the quote time. Only states 1 to 4 produce text;
            // any other value leaves msg empty, which clears the view.
            int tradeState = UsTradeStateUtils.getUsTradeState(DateUtils.getCurrentLongTime(info.hqtime));
            String date = DateUtils.convertCurrentDate(info.hqdate);
            String time = DateUtils.convertCurrentTime(info.hqtime, false);
            L.i(TAG, "tradeState:" + tradeState + " date:" + date + " time:" + time);
            L.i(TAG, "tradeState:" + tradeState + " hqdate:" + info.hqdate + " hqtime:" + info.hqtime);
            String msg = "";
            switch (tradeState) {
                case 1:
                    msg = "开盘前\nEST " + time + " " + date;
                    break;
                case 2:
                    msg = "交易中\nEST " + time + " " + date;
                    break;
                case 3:
                    // After the close, the fixed time 16:00 is shown instead of the quote time.
                    msg = "收盘后\nEST 16:00 " + date;
                    break;
                case 4:
                    // For the closed state, the date of the last K-line entry replaces the quote
                    // date when any K-lines exist; otherwise hqdate is used.
                    if (mKLineInfos != null && mKLineInfos.size() > 0) {
                        date = DateUtils.convertCurrentDate(mKLineInfos.get(mKLineInfos.size() - 1).time);
                    }
                    msg = "已收市\nEST 16:00 " + date;
                    break;
            }
            L.i("processUsState", "msg:" + msg);
            view_tradestate.setText(msg);
        }
    }

    /**
     * 显示两个完成日期之间的天数
     */
    public static void processPledgedInverst(TextView tv_interest, HqPledgedBean bean) {
        if (bean != null) {
            // The text is the day count returned for endFinishDate and fristFinishDate, followed
            // by "天".
            tv_interest.setText(DateUtils.daysBetween(bean.endFinishDate, bean.fristFinishDate) + "天");
        }
    }


}
