/*
 * Helpers for the intraday chart's lower indicator area. initIndicList picks which indicators to
 * offer from the security type cached in StockSwitchDataManager. showLabelByIndicType writes the
 * newest value of the selected indicator into a label. calEMA smooths a DDX series and writes each
 * smoothed value back into the matching TrendInfo, which is the value the main-force label later
 * shows.
 */
package com.obnonia.wealth.hq.chart;

import android.text.TextUtils;
import android.widget.TextView;

import com.obnonia.wealth.common.utils.CommonUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.TrendData;
import com.obnonia.wealth.hq.bean.TrendInfo;
import com.obnonia.wealth.hq.utils.StockSwitchDataManager;
import com.obnonia.wealth.hq.widget.TrendDownView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 分时指标类
 */
public class IndicTrendUtils {
    /**
     * 按指标类型显示分时指标标签（量、金额、量比、分时主力）
     * @param tvLabel
     * @param type
     * @param isReset
     * @param mTrendData
     * @param mStockUnit
     * @param market
     */
    public static void showLabelByIndicType(TextView tvLabel, int type, boolean isReset,TrendData mTrendData, int mStockUnit,int market)
    {
        // The label is only rewritten when a reset is requested or it is still blank, so calls
        // with isReset false leave an existing value alone.
        if (isReset || TextUtils.isEmpty(tvLabel.getText().toString()))
        {
            // The last TrendInfo is the newest point; with no data the label keeps its current
            // text.
            if (mTrendData != null && mTrendData.mTrendInfos.size() != 0) {
                TrendInfo trendInfo = mTrendData.mTrendInfos
                        .get(mTrendData.mTrendInfos.size() - 1);
                StringBuilder builder = new StringBuilder();
                switch (type) {
                    case IndicDefine.AMT:
                        builder.append("金额:");
                        builder.append(CommonUtils.limitStringWidth(trendInfo.amount,  100));
                        break;
                    case IndicDefine.VOL:
                        // Securities accepted by isHkUsStock get the plain volume label, all
                        // others the label in lots.
                        builder.append(CommonUtils.isHkUsStock(market) ? "量:":"量(手):");
                        // A unit of zero or below falls back to 1, so for example 0 becomes 1
                        // before formatting.
                        int stockUnit = mStockUnit <= 0 ? 1 : mStockUnit;
                        builder.append(CommonUtils.limitStringWidth(trendInfo.volume, stockUnit,market));
                        break;

                    // Shows ZLDX_DDX, the field calEMA fills with the smoothed DDX value.
                    case IndicDefine.KDJ: // 分时主力
                        builder.append("分时主力:"); // 指标曲线右上角显示
                        builder.append(trendInfo.ZLDX_DDX);
                        break;

                    // Under the MACD code this shows the volume ratio, formatted from the integer
                    // lb by NumConverter.Int2Decimal.
                    case IndicDefine.MACD: // 量比
                        builder.append("量比:"); // 指标曲线右上角显示
                        builder.append(NumConverter.Int2Decimal(trendInfo.lb,4,2));
                        break;
                }

                // A type with no case, such as MA, leaves builder empty, so the label is cleared.
                tvLabel.setText(builder.toString());
            }
        }
    }

    /**
     * 按证券类型初始化分时指标列表
     * @param trendDownView
     * @param qsdm
     */
    public static void initIndicList(TrendDownView trendDownView,int qsdm) {
        // The list depends on the cached security type, and the qsdm value 212 drops the
        // main-force entry wherever it would appear.
        int stockType = StockSwitchDataManager.getInstance().getCacheType();
        List<Integer> mTypeList = new ArrayList<>();
        // VOL is added first in every branch, and the insertion order here is the order handed to
        // setDrawInfo.
        if (stockType == 1) {
            mTypeList.add(IndicDefine.VOL);
            if(qsdm!=212)
            {
                mTypeList.add(IndicDefine.KDJ);
            }

            mTypeList.add(IndicDefine.AMT);
        } else if (stockType == 0||stockType == 7 || stockType == 2) {
            mTypeList.add(IndicDefine.VOL);
            mTypeList.add(IndicDefine.AMT);
        } else if (stockType == 4||stockType == 11||stockType == 5) {
            mTypeList.add(IndicDefine.VOL);
            if(qsdm!=212)
            {
                mTypeList.add(IndicDefine.KDJ);
            }
            mTypeList.add(IndicDefine.AMT);
            mTypeList.add(IndicDefine.MACD);
        } else {

            mTypeList.add(IndicDefine.VOL);
            mTypeList.add(IndicDefine.AMT);
            mTypeList.add(IndicDefine.MACD);
        }
        trendDownView.setDrawInfo(mTypeList);
    }

    /**
     * 计算Ema，结果同时写入分时数据的ZLDX_DDX
     * @param trendInfos  分时列表
     * @param ddxList  ddx数据结果列表
     * @param n 周期
     * @return ema计算结果
     */
    public static List<Double> calEMA(List<TrendInfo> trendInfos, List<Double> ddxList, int n) {
        double ema = 0.0, emaYest = 0.0;
        List<Double> mEMAList = new ArrayList<>();
        // Null or empty input, or a non-positive period, yields an empty list and leaves every
        // TrendInfo untouched.
        if(ddxList == null || ddxList.size() == 0 || n <=0){
            return mEMAList;
        }
        // A null trendInfos skips the whole computation, so an empty list is returned.
        if(trendInfos != null && ddxList.size()!=0){
            int dateIndex = 0;
            int pos = 0;
            for (Double aDouble : ddxList) {
                ema = aDouble;
                // pos stays 0, so the first value is taken as it is as the seed and every later
                // value is smoothed.
                if (dateIndex > pos) {

                    // With n 3, a previous value of 10 and an input of 14, the result is 10 + 8/4
                    // = 12, the division being done by NumConverter.divide at scale 2.
                    double emaSub = ema - emaYest;
                    ema = emaYest
                            + NumConverter.divide(
                            (emaSub * 2),
                            n + 1, 2);

                }
                // The unrounded value becomes the next step's base, so the 2-place rounding below
                // does not compound.
                emaYest = ema;
                BigDecimal b = new BigDecimal(ema);
                //四舍五入为2位小数
                ema = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mEMAList.add(ema);
                // trendInfos needs at least as many entries as ddxList, matched by index, or get
                // throws.
                TrendInfo trendInfo = trendInfos.get(dateIndex);//DDX图标显示
                trendInfo.ZLDX_DDX = mEMAList.get(dateIndex);
                dateIndex++;
            }
            L.i("EMA:" + mEMAList.size());
        }
        return mEMAList;
    }
}
