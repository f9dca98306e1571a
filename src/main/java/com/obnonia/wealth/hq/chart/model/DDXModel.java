/*
 * Smooths each bar's DDX value into three lines and reports the shown window of all four, with
 * their shared range. The raw series, ddx divided by 100, first goes through CalcSpEma with period
 * 60. That result is smoothed again by Calc_EMA with periods 5 and 10; both second passes read the
 * period-60 line, not each other. Everything runs over the full history before the startPos window
 * is sliced, so window values depend on earlier bars.
 */
package com.obnonia.wealth.hq.chart.model;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.common.utils.StockUtils;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.chart.bean.DDXInfo;
import com.obnonia.wealth.hq.chart.bean.DDXItem;

import java.util.ArrayList;
import java.util.List;

public class DDXModel {
    private static final String TAG = DDXModel.class.getSimpleName();

    private static final int N1 = 60;
    private static final int N2 = 5;
    private static final int N3 = 10;
    /**
     * Treats NaN, and any magnitude at or beyond 1E100, as a missing value.
     */
    private static boolean IsValid(double v) {return v > -1E100 && v < 1E100;}

    /**
     * Fills target from begin to recs with a period-avgds EMA whose smoothing factor ramps over
     * the first avgds steps, and scales each stored entry by a step-dependent multiplier; DDX_EMA
     * passes begin 0.
     */
    private static void CalcSpEma(float[] source, float[] target,int recs,int avgds,int begin){
        // 诡异的平均算法,空的补平,突然开始补的用小的,后面开始按指定大小算
        if(avgds<=0) {
            // A period of 0 or less copies source unchanged.
            for(int i=begin; i<recs; ++i) {
                target[i]=source[i];
            }
        } else {
            // Leading missing values pass through as they are, and the first valid value becomes
            // the seed.
            while(begin<recs && !IsValid(source[begin])) {
                target[begin]=source[begin];
                ++begin;
            }
            if(begin<recs){
                target[begin]=source[begin];
                ++begin;
                float k=2.0F/(avgds+1);
                int iMulti = avgds;
                int i;
                for(i=begin; i<recs; ++i) {
                    // Warm-up: at step j after the seed (j = i-begin+1), k is 2/(j+2) and iMulti
                    // is j until j reaches avgds, and then k = 2/(avgds+1) and iMulti = avgds.
                    // With avgds 60 and the seed at 0, step 1 gives k 2/3 and step 2 gives 0.5.
                    if((i-begin+1)<avgds) {
                        k=2.0F/((i-begin+2)+1);
                        iMulti = i - begin + 2 - 1;
                    }else {
                        k=2.0F/(avgds+1);
                        iMulti = avgds;
                    }
                    // A missing source value carries the previous target forward.
                    if(IsValid(source[i])) {
                        target[i]=(source[i]-target[i-1])*k+target[i-1];
                    }else {
                        target[i]=target[i-1];
                    }
                    // Scales the previous entry by iMulti only after target[i] has read it, so
                    // each step uses the unscaled value; with seed s0, target[0] ends as s0*1 and
                    // target[1] as its EMA times 2.
                    if(IsValid(source[i-1])) {
                        target[i-1]=target[i-1]*iMulti;
                    }else if(i>2) {
                        target[i-1]=target[i-2];
                    }
                }
                // Scales the last entry after the loop, by iMulti+1 during warm-up or by avgds
                // once the full period is reached; a one-bar series therefore gets source times
                // avgds.
                if(IsValid(source[i-1])) {
                    target[i-1]=target[i-1]*(iMulti!=avgds?iMulti + 1:avgds);
                }
            }
        }
    }

    /*平滑移动平均线 EMA = (前一日EMA * (N-1) + 今日值×2) / (N + 1)*/
    private static void Calc_EMA(float[] pfEMA,float[] pfValue,int nValue,int sParam){
        // Does nothing on null arrays or on a non-positive count or period; pfEMA starts at the
        // first value. With period 5, each step is (prev*4 + v*2)/6.
        if(pfEMA==null || pfValue == null || nValue <= 0 || sParam <= 0) return;
        pfEMA[0] = pfValue[0];
        for(int i = 1;i < nValue;++i){
            pfEMA[i] = (pfEMA[i-1]*(sParam-1) + pfValue[i]*2)/(sParam+1);
        }
    }

    public static DDXInfo DDX_EMA(int startPos, int showNum, List<KLineInfo> mTotalKLines, StockInfo info) {
        DDXInfo mInfo = new DDXInfo();
        List<DDXItem> mTotalDDXList = new ArrayList<>();
        if (mTotalKLines != null && mTotalKLines.size() != 0) {
            int nNum = mTotalKLines.size();
            float[] pDDX = new float[nNum];
            float[] pfEMA1 = new float[nNum];
            float[] pfEMA2 = new float[nNum];
            float[] pfEMA3 = new float[nNum];
            for (int i = 0; i < nNum; i++) {
                KLineInfo kInfo = mTotalKLines.get(i);
                // Divides ddx by 100 at the stock's point digits; the result is parsed back from
                // text, so that text must be a parseable number.
                pDDX[i] = Float.parseFloat(NumConverter.divide(kInfo.ddx, 100, StockUtils.getIndexPointDot(info)));
            }
            CalcSpEma(pDDX,pfEMA1,nNum,N1,0);

            // Both smoothings read pfEMA1, not each other.
            Calc_EMA(pfEMA2,pfEMA1,nNum,N2);

            Calc_EMA(pfEMA3,pfEMA1,nNum,N3);

            for(int i=0;i<nNum;i++){
                DDXItem item = new DDXItem();
                item.x = pDDX[i];
                // x1 to x3 are scaled to the stock's point digits for display; ema1Y to ema3Y keep
                // the unscaled values.
                item.x1 = NumConverter.scaleValue(pfEMA1[i], StockUtils.getIndexPointDot(info));
                item.ema1Y = pfEMA1[i];
                item.x2 = NumConverter.scaleValue(pfEMA2[i], StockUtils.getIndexPointDot(info));
                item.ema2Y = pfEMA2[i];
                item.x3 = NumConverter.scaleValue(pfEMA3[i], StockUtils.getIndexPointDot(info));
                item.ema3Y = pfEMA3[i];
                mTotalDDXList.add(item);
            }

            mInfo.mShowXList.clear();
                    mInfo.mShowX1List.clear();
                    mInfo.mShowX2List.clear();
                    mInfo.mShowX3List.clear();
                    // The window is clipped at the last bar; an empty window leaves max and min at
                    // their default of 0.
                    for (int i = startPos; i < startPos+showNum && i < mTotalKLines.size(); i++) {
                        DDXItem item = mTotalDDXList.get(i);
                        mInfo.mShowXList.add(item.x);
                        mInfo.mShowX1List.add(item.x1);
                        mInfo.mShowX2List.add(item.x2);
                        mInfo.mShowX3List.add(item.x3);

                        // min is seeded from the first shown x, while max starts from DDXInfo's
                        // default of 0, so max never drops below 0.
                        if(i == startPos){
                            mInfo.min = item.x;
                        }

                        mInfo.max = Math.max(mInfo.max, item.x);
                        mInfo.max = Math.max(mInfo.max, item.x1);
                        mInfo.max = Math.max(mInfo.max, item.x2);
                        mInfo.max = Math.max(mInfo.max, item.x3);

                        mInfo.min = Math.min(mInfo.min, item.x);
                        mInfo.min = Math.min(mInfo.min, item.x1);
                        mInfo.min = Math.min(mInfo.min, item.x2);
                        mInfo.min = Math.min(mInfo.min, item.x3);
                    }
                    L.i(TAG, "DDXList--->max:"+ mInfo.max + " min:" + mInfo.min);
            }
            return  mInfo;
    }

    /**
     * Computes (2X + (N-1)·emaY)/N through NumConverter.divide, with 4 as the last argument; X 1,
     * N 5 and emaY 0.5 give (2+2)/5 = 0.8.
     */
    private static final float EMA(float X,int N,float emaY ){
        return NumConverter.divide(2 * X + (N - 1) * emaY,N,4);
    }
}
