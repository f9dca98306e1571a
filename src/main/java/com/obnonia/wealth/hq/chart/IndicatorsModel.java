/*
 * Computes K-line indicators and cuts them to the visible window. calMACD, calKDJ and calRSI each
 * run over the whole bar list from its first bar. The public getters then copy the slice starting
 * at startPos into a draw holder and track that slice's max and min, which always include zero
 * because both start at 0. Calc_LLV, Calc_HHV and Calc_SMA supply the KDJ rolling ranges and
 * smoothing, and calcSMA is the integer smoothing used by RSI. No state is kept between calls, so
 * every request recomputes everything.
 */
package com.obnonia.wealth.hq.chart;

import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.chart.bean.KDJ;
import com.obnonia.wealth.hq.chart.bean.MACD;
import com.obnonia.wealth.hq.chart.bean.RSI;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class IndicatorsModel {
    private static final String TAG = IndicatorsModel.class.getSimpleName();

    /**
     * 计算macd指标
     * @param mTotalKLines k线总数
     * @return
     */
    private List<MACD> calMACD(List<KLineInfo> mTotalKLines){
        // The periods are 12 for the short EMA, 26 for the long EMA and 9 for DEA; the k constants
        // are the 2/(n+1) weights, for example 2/13 ≈ 0.1538 for the short EMA.
        short s_param1 = 12;
        short l_param2 = 26;
        short m_param3 = 9;
        float last_EMA1 = 0;
        float last_EMA2 = 0;
        float last_DEA = 0;
        float kShortEMA = 2 / ((float) s_param1 + 1.0f);
        float kLongEMA = 2 / ((float) l_param2 + 1.0f);
        float kDEA = 2 / ((float) m_param3 + 1.0f);
        // 前26日价格累加和，短期和长期EMA首值共用
        float star_short_sum = 0;
        // Sum of the first nine DIF values, used to seed DEA.
        float star_dea_sum = 0;
        List<MACD> MACDList = new ArrayList<MACD>();
        int k = 0;
        for (KLineInfo mKLine : mTotalKLines) {
            MACD mMACD = new MACD();
            // The price used is a weighted typical price, for example high 12, low 8 and close 10
            // give (12+8+20)/4 = 10.
            float curClose = (mKLine.high + mKLine.low + mKLine.close * 2) / 4.0f;//(最高+最低+2*收盘)/4做为计算价格
            // Because of the OR, prices at indexes 0 to 25 are summed. The short seed reads this
            // sum at index 11, when it holds 12 prices, and the long seed reads it at index 25,
            // when it holds 26.
            if(k<=(s_param1-1)||k<=(l_param2-1)){
                star_short_sum+=curClose;
            }
            // Before index 11, EMA1 is left as the new MACD holds it, so fewer than 12 bars
            // produce no computed EMA at all.
            if(k==(s_param1-1)){
                mMACD.EMA1=star_short_sum/s_param1;
            }
            else if(k>(s_param1-1)){
                mMACD.EMA1 = (curClose - last_EMA1) * kShortEMA + last_EMA1;
            }

            // last_EMA1 is copied on every bar, but it is first read at index 12, after the seed
            // at 11.
            last_EMA1=mMACD.EMA1;

            // The long EMA is seeded at index 25 with the mean of all 26 summed prices and is then
            // updated recursively.
            if(k==(l_param2-1)){
                mMACD.EMA2=star_short_sum/l_param2;
            }
            else if(k>(l_param2-1)){
                mMACD.EMA2 = (curClose - last_EMA2) * kLongEMA + last_EMA2;
            }

            last_EMA2=mMACD.EMA2;
            //从二十六日开始计算
            if(k>=(s_param1-1)&&k>=(l_param2-1)){
                mMACD.DIF = mMACD.EMA1 - mMACD.EMA2;
                // The nine DIF values at indexes 25 to 33 are summed, and their mean at index 33
                // seeds DEA.
                if(k<=((m_param3-1)+(l_param2-1))){//25+8=33
                    star_dea_sum +=mMACD.DIF;
                }
                if(k==((m_param3-1)+(l_param2-1))){//33,则为dea的首条数据
                    mMACD.DEA=star_dea_sum/m_param3;
                }
                else if(k>((m_param3-1)+(l_param2-1))){
                    // After seeding, DEA = last DEA + (DIF − last DEA)·2/10.
                    mMACD.DEA = (mMACD.DIF - last_DEA) * kDEA + last_DEA;
                }
                last_DEA=mMACD.DEA;

                // BAR is plain DIF − DEA, not doubled, from index 33 on.
                if(k>=((m_param3-1)+(l_param2-1))){
                    mMACD.BAR = (mMACD.DIF - mMACD.DEA) ;
                }

            }
            MACDList.add(mMACD);
            k++;
        }
        return MACDList;
    }

    /**
     * Recomputes MACD over all bars, then copies up to mShowKLineNum entries from startPos. The
     * loop also stops at the list end, so with 100 bars, startPos 95 and a count of 10, only 5
     * entries come back.
     */
    public MACDInfo getCurMACDInfo(int startPos, int mShowKLineNum, List<KLineInfo> mTotalKLines) {
        MACDInfo drawMACDInfo = new MACDInfo();
        // Extremes start at 0, so the returned range contains zero even when every value is
        // positive.
        float max_DIF= 0.0f , min_DIF = 0.0f; // 最大值 最小值
        float max_DEA= 0.0f , min_DEA = 0.0f; // 最大值 最小值
        float max_BAR= 0.0f , min_BAR = 0.0f; // 最大值 最小值
        float maxValue=0f;
        float minValue = 0.0f;
        int i; // 数据下标
        List<MACD> MACDList = calMACD(mTotalKLines);
        int totalNum =MACDList.size();
        for (i = startPos ; i < startPos + mShowKLineNum && i <= totalNum - 1; i++) {
            MACD tempMACD = MACDList.get(i);

            max_DIF = Math.max(tempMACD.DIF, max_DIF);
            max_DEA = Math.max(tempMACD.DEA, max_DEA);
            max_BAR = Math.max(tempMACD.BAR, max_BAR);

            min_DIF = Math.min(tempMACD.DIF, min_DIF);
            min_DEA = Math.min(tempMACD.DEA, min_DEA);
            min_BAR = Math.min(tempMACD.BAR, min_BAR);

            drawMACDInfo.MACDList.add(tempMACD);
        }
        // DIF, DEA and BAR share one scale, so one max and one min are taken across all three.
        maxValue=Math.max(Math.max(Math.max(maxValue,max_DIF),max_DEA),max_BAR);
        minValue=Math.min(Math.min(Math.min(minValue,min_DIF),min_DEA),min_BAR);
        drawMACDInfo.maxValue = maxValue;
        drawMACDInfo.minValue = minValue;
        return drawMACDInfo;
    }

    /**
     * Same windowing as getCurMACDInfo, applied to KDJ. The range spans K, D and J, and J can
     * leave 0 to 100 because it is 3K − 2D.
     */
    public KDJDraw getCurIndicDraw(int startPos, int mShowKLineNum, List<KLineInfo> mTotalKLines) {
        KDJDraw mIndicDraw = new KDJDraw();
        float maxValue = 0.0f;
        float minValue = 0.0f;
        int i; // 数据下标
        List<KDJ> indicList = calKDJ(mTotalKLines);
        int totalNum = indicList.size();
        for (i = startPos; i < startPos + mShowKLineNum && i <= totalNum - 1; i++) {
            KDJ tempISI = indicList.get(i);

            maxValue = Math.max(tempISI.kValue, maxValue);
            maxValue = Math.max(tempISI.dValue, maxValue);
            maxValue = Math.max(tempISI.jValue, maxValue);

            minValue = Math.min(tempISI.kValue, minValue);
            minValue = Math.min(tempISI.dValue, minValue);
            minValue = Math.min(tempISI.jValue, minValue);

            mIndicDraw.indicList.add(tempISI);
        }
        mIndicDraw.maxValue = maxValue;
        mIndicDraw.minValue = minValue;
        return mIndicDraw;
    }

    /**
     * 求输入序列中在指定范围内的最小值函数
     *
     * @param pfLLV   指向要求最小值的序列
     * @param pDay    原始价格序列
     * @param nDay    输入序列的有效的计算天数
     * @param wParam1 统计数
     */
    private void Calc_LLV(double[] pfLLV, List<KLineInfo> pDay,
                          int nDay, short wParam1) {
        // Invalid arguments return without writing anything to pfLLV.
        if ( pfLLV == null || pDay == null || nDay <= 0 || wParam1 <= 0) { // 参数合法检查
            return;
        }

        int i, j, nFirst, nFront;

        // Entries before index wParam1−1 are never written, so a fresh array keeps zeros there.
        nFirst = wParam1 - 1;   // 计算第一个有效天数

        for (i = nFirst; i < nDay; i++) {
            // The window covers the wParam1 bars ending at i; for example, wParam1 9 and i 10
            // cover bars 2 to 10.
            nFront = i - wParam1 + 1;
            // 位于前 n 个的下标
            pfLLV[i] = pDay.get(nFront).low;

            for (j = nFront + 1; j <= i; j++)
            {
                if (pfLLV[i] > pDay.get(j).low)
                {
                    pfLLV[i] = pDay.get(j).low;     // 求 n 天内的最小值
                }
            }

        }
    }


    /**
     * 函数功能：求输入序列中在指定范围内的最大值
     *
     * @param pfHHV   指向要求最大值的序列
     * @param ppDay   原始价格序列
     * @param nDay    输入序列的有效的计算天数
     * @param sParam1 统计数
     */
    private void Calc_HHV(double[] pfHHV, List<KLineInfo> ppDay,
                          int nDay, short sParam1) {
        if (pfHHV == null || ppDay == null || nDay <= 0 || sParam1 <= 0) { // 参数合法检查
            return;
        }

        int i, j, nFirst, nFront;

        // Mirrors Calc_LLV using highs and a maximum; the first sParam1−1 entries stay unwritten.
        nFirst = sParam1 - 1;   // 计算第一个有效天数

        for (i = nFirst; i < nDay; i++) {
            nFront = i - sParam1 + 1; // 位于前 n 个的下标
            pfHHV[i] = ppDay.get(nFront).high;

            for (j = nFront + 1; j <= i; j++) {
                if (pfHHV[i] < ppDay.get(j).high) {
                    pfHHV[i] = ppDay.get(j).high;        // 求 n 天内的最大值
                }
            }
        }
    }

    /**
     * 函数功能：求输入序列的移动平均值
     *
     * @param pfSMA         指向要求移动平均值的序列
     * @param pfInputData   指向要计算移动平均值的原始序列
     * @param nDay          输入序列的有效的计算天数
     * @param sParam1       统计天数
     * @param nParam2       加权因子的分子
     * @param nStart        读入数据的起始位置
     */
    void Calc_SMA(double[] pfSMA, double[] pfInputData, int nDay, short sParam1, int nParam2, int nStart) {
        int i;

        if (pfSMA == null || pfInputData == null ||
                nDay <= 0 || sParam1 <= 0 || nParam2 <= 0 || nStart < 0)
        {
            return; // 参数合法检查
        }
        // 当nStart不小于nDay时不进行赋值计算
        if(nStart >= 0 && nStart < nDay)
        {
            pfSMA[nStart] = pfInputData[nStart];
        }
        for (i = nStart + 1; i < nDay; i++) { //后续的移动平均值需要迭代计算
            // With sParam1 3 and nParam2 1, new = (2·previous + input)/3; for example, previous 60
            // and input 90 give 70.
            pfSMA[i] = (pfSMA[i - 1] * (sParam1 - nParam2) + pfInputData[i] * nParam2) / sParam1;
        }
    }
    /**
     * 计算KDJ指标
     * @param mTotalKLines 总数据
     * @return
     */
    private List<KDJ> calKDJ(List<KLineInfo> mTotalKLines) {
        // Period 9 for the high-low window, and 3 each for the K and D smoothing.
        short nN = 9;
        short nM1 = 3;
        short nM2 = 3;
        List<KDJ> indicList = new ArrayList<KDJ>();
        int nNum = mTotalKLines.size();

        double[] pfLLV = new double[mTotalKLines.size()];
        double[] pfHHV = new double[mTotalKLines.size()];
        double[] pfRSV = new double[mTotalKLines.size()];
        // pfK and pfD reuse the LLV and HHV arrays, so RSV must be fully computed before the
        // Calc_SMA calls overwrite them from index nFirst on.
        double[] pfK = pfLLV, pfD = pfHHV; // 重复利用其他空间

        Calc_LLV(pfLLV, mTotalKLines, nNum, nN);
        Calc_HHV(pfHHV, mTotalKLines, nNum, nN);

        int i=0;

        int nFirst = nN - 1;    // 计算 RSV所需的第一个天数

        // 计算 RSV 值，前 nN - 1 天数据无效
        for (i = nFirst; i < nNum; i++) {
            // RSV = (close − lowest)/(highest − lowest)·100; for example, close 15, low 10 and
            // high 20 give 50.
            if (pfHHV[i] != pfLLV[i])
            {
                pfRSV[i] = (mTotalKLines.get(i).close - pfLLV[i]) / (pfHHV[i] - pfLLV[i]) * 100;
            } else {
                // A flat window repeats the previous RSV, or uses 0 on the first valid day, which
                // avoids dividing by zero.
                if (i == nFirst) {
                    pfRSV[i] = 0;
                } else {
                    pfRSV[i] = pfRSV[i - 1];
                }
            }
        }
        // 计算 K 值
        Calc_SMA(pfK, pfRSV, nNum, nM1, 1, nFirst);
        // 计算 D 值
        Calc_SMA(pfD, pfK, nNum, nM2, 1, nFirst);
        // 计算 J 值 将K,D,J结果添加到列表
        for (i = 0; i < nNum; i++) {
            KDJ mIndic =new KDJ();
            mIndic.kValue=(float)pfK[i];
            mIndic.dValue=(float)pfD[i];
            // J = 3K − 2D; for example, K 60 and D 50 give 80.
            mIndic.jValue=(float)(pfK[i] * 3 - pfD[i] * 2);
            indicList.add(mIndic);
        }
        return indicList;
    }
    /**
     * 计算SMA，结果覆盖写回buffer
     *
     * @param buffer 数据值
     * @param num    一次性计算的items数量
     * @param n      周期
     * @param m      权重
     */
    private void calcSMA(long[] buffer, int num, int n, int m) {
        // The buffer is only changed when m < n; buffer[0] is kept as the seed.
        if (m < n) {
            long d_total = buffer[0];
            for (int i = 1; i < num; ++i) {
                // Adding n/2 before the integer division rounds to the nearest value; for example,
                // n 6, m 1, previous 100 and input 160 give (500+160+3)/6 = 110.
                d_total = ((n - m) * d_total + buffer[i] * m + n / 2) / n;
                buffer[i] = d_total;
            }
        }
    }

    /**
     * Builds RSI6 and RSI12 over all bars in fixed-point integers. Each close change is scaled by
     * 10000 and each ratio by 1000000, and the final division by 10000 turns the ratio into a
     * float percentage.
     */
    private RSIDraw calRSI(List<KLineInfo> mTotalKLines) {
        RSIDraw rsiDraw = new RSIDraw();
        rsiDraw.RSI6List.clear();
        rsiDraw.RSI12List.clear();
        long buffer[][] = new long[4][mTotalKLines.size()];
        KLineInfo kData;
        int i = 0, j = 0;
        // With no bars, both lists stay empty.
        if (mTotalKLines.size() < 1) {
            return rsiDraw;
        }
        kData = mTotalKLines.get(0);
        // iLast starts at the first close, so the first change is 0.
        long iLast = kData.close;

        for (i = 0; i < mTotalKLines.size(); ++i) {
            kData = mTotalKLines.get(i);
            int iClose = kData.close;
            long iTmp = (iClose - iLast) * 10000;
            iLast = iClose;
            // buffer[2]保存上涨幅度，buffer[3]保存涨跌幅度绝对值
            buffer[2][i] = Math.max(iTmp, 0);
            buffer[3][i] = Math.abs(iTmp);
        }

        int rsiArgs[] = new int[2];
        rsiArgs[0] = 6;//rsi1
        rsiArgs[1] = 12;//rsi2
        long CalcuData[][] = new long[rsiArgs.length][mTotalKLines.size()];
        for (i = 0; i < rsiArgs.length; ++i) {
            // buffer[0] and buffer[1] are refilled from the raw rises and absolute changes for
            // each period, because calcSMA overwrites them in place.
            System.arraycopy(buffer[2], 0, buffer[0], 0, mTotalKLines.size());
            System.arraycopy(buffer[3], 0, buffer[1], 0, mTotalKLines.size());

            calcSMA(buffer[0], mTotalKLines.size(), rsiArgs[i], 1);
            calcSMA(buffer[1], mTotalKLines.size(), rsiArgs[i], 1);
            // The first value is fixed at 0, and a later bar with zero smoothed movement repeats
            // the previous value.
            CalcuData[i][0] = 0;
            for (j = 1; j < mTotalKLines.size(); ++j)
            {
                if (buffer[1][j] > 0) {
                    // For example, a smoothed rise of 30 and a smoothed move of 60 give
                    // (30·1000000 + 30)/60 = 500000, which shows as 50.0.
                    CalcuData[i][j] = (buffer[0][j] * 1000000 + buffer[1][j] / 2) / buffer[1][j];
                } else {
                    CalcuData[i][j] = CalcuData[i][j - 1];
                }
            }
        }
        for (j = 0; j < mTotalKLines.size(); ++j) {
            RSI mRsi6=new RSI();
            mRsi6.value=(float) (CalcuData[0][j] / 10000f);
            mRsi6.isShow=true;
            rsiDraw.RSI6List.add(mRsi6);
            RSI mRsi12=new RSI();
            mRsi12.value=(float) (CalcuData[1][j] / 10000f);
            mRsi12.isShow=true;
            rsiDraw.RSI12List.add(mRsi12);
        }
        return rsiDraw;
    }

    /**
     * Windows both RSI lists the same way the other getters do, with one max across both. minValue
     * stays 0, since the rises and absolute moves used here are never negative.
     */
    public RSIDraw getRsiDraw(int startPos, int mShowKLineNum, List<KLineInfo> mTotalKLines)   {

        RSIDraw rsiDraw = calRSI(mTotalKLines);// 计算完毕
        RSIDraw mIndicDraw = new RSIDraw();
        float maxValue = 0.0f;
        float minValue = 0.0f;//最大最小值
        int i; // 数据下标
        int totalNum = mTotalKLines.size();
        for (i = startPos; i < startPos + mShowKLineNum && i <= totalNum - 1; i++) {
            RSI tempRSI = rsiDraw.RSI6List.get(i);

            maxValue = Math.max(maxValue, tempRSI.value);

            mIndicDraw.RSI6List.add(tempRSI);
        }

        for (i = startPos; i < startPos + mShowKLineNum && i <= totalNum - 1; i++) {
            RSI tempRSI = rsiDraw.RSI12List.get(i);

            maxValue = Math.max(maxValue, tempRSI.value);

            mIndicDraw.RSI12List.add(tempRSI);
        }

        mIndicDraw.maxValue = maxValue;
        mIndicDraw.minValue = minValue;
        return mIndicDraw;
    }
}
