/*
 * Lazy singleton that caches candlestick bars for one market, code and period, in ascending time
 * order. setNewKlineBean compares a caller's request with the cached key, and if the key changed
 * or the cache is empty it resets the cache and returns a full copy of the request. For style 1 it
 * otherwise returns a request for only the bars the cache lacks. Received history is merged in by
 * updateKLineDataForNormalType, which returns copies of all cached bars, while
 * udpateKLineDataForPushType rewrites or extends the newest bars from pushed data. setNewKlineBean
 * must run before the normal update, because that update reads mDataBean.num.
 */
package com.obnonia.wealth.manager;

import android.text.TextUtils;

import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.common.utils.NumConverter;
import com.obnonia.wealth.hq.bean.KLineBean;
import com.obnonia.wealth.hq.bean.KLineData;
import com.obnonia.wealth.hq.bean.KLineInfo;
import com.obnonia.wealth.hq.bean.StockInfo;

import java.util.ArrayList;
import java.util.List;

public class KLineDataManager {
    private static final String TAG = KLineDataManager.class.getSimpleName();
    private static KLineDataManager mInstance = null;
    //数据
    private KLineBean mReqBean;
    /**
     * Key of the current cache: market, code and period are compared on each request, and num
     * bounds the first fill.
     */
    private KLineBean mDataBean;
    private KLineData mKLineData;

    private KLineDataManager() {
    }

    public static KLineDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new KLineDataManager();
        }
        return mInstance;
    }

    public KLineBean setNewKlineBean(KLineBean newKlineBean) {
        // Rejected requests return null and leave all cached state untouched.
        if (newKlineBean == null || TextUtils.isEmpty(newKlineBean.code)) {
            return null;
        }
        // A change of code, market or period, or an empty cache, resets everything. The returned
        // request copies the caller's fields, and the cached bars are dropped.
        if (mDataBean == null
                || !mDataBean.code.equals(newKlineBean.code)
                || mDataBean.market != newKlineBean.market
                || mDataBean.period != newKlineBean.period
                || mKLineData == null
                || mKLineData.mKLineInfos.size() <= 0) {
            mReqBean = new KLineBean();
            mReqBean.market = newKlineBean.market;
            mReqBean.code = newKlineBean.code;
            mReqBean.style = newKlineBean.style;
            mReqBean.startdate = newKlineBean.startdate;
            mReqBean.lastdate = newKlineBean.lastdate;
            mReqBean.period = newKlineBean.period;
            mReqBean.num = newKlineBean.num;
            mDataBean = KLineBean.clone(mReqBean);
            mKLineData = null;
        } else {//请求的数据,缓存的数据有交错的
            // Both reads are safe here, because the condition above guarantees at least one cached
            // bar.
            KLineInfo cacheKline_first = mKLineData.mKLineInfos.get(0);
            KLineInfo cacheKline_final = mKLineData.mKLineInfos.get(mKLineData.mKLineInfos.size() - 1);

            switch (newKlineBean.style) {
                // Styles 0 and 2 return a request with only market and code set, and the cache is
                // kept.
                case 0:
                    mReqBean = new KLineBean();
                    mReqBean.market = newKlineBean.market;
                    mReqBean.code = newKlineBean.code;
                    break;
                case 1:
                    short nReqCount = -1;
                    int curLastDate = -1;
                    // An end date older than the newest cached bar must match a cached bar
                    // exactly; if none matches, null is returned.
                    if (cacheKline_final.time > newKlineBean.lastdate) {
                        int nFindCount = -1;
                        for (int i = mKLineData.mKLineInfos.size() - 1; i >= 0; i--) {
                            KLineInfo curInfo = mKLineData.mKLineInfos.get(i);
                            if (curInfo.time == newKlineBean.lastdate) {
                                nFindCount = i;
                                curLastDate = curInfo.time;
                                break;
                            }
                        }
                        if (-1 == nFindCount) {
                            return null;
                        }
                        // Example: with 100 cached bars, a match at index 60 and num 80, leftkline
                        // is 40, so 40 bars are requested up to the matched time.
                        int leftkline = mKLineData.mKLineInfos.size() - nFindCount;
                        nReqCount = (short) (newKlineBean.num - leftkline);
                    } else if (cacheKline_final.time <= newKlineBean.lastdate) {
                        // Example: with num 300 and 120 cached bars, 180 bars are requested,
                        // ending at the oldest cached bar's time.
                        nReqCount = (short) (newKlineBean.num - mKLineData.mKLineInfos.size());
                        // If the cache already holds at least num bars, it is dropped and a full num is
                        // requested, ending at lastdate. Otherwise the shortfall is requested,
                        // ending at the oldest cached bar.
                        if (nReqCount <= 0) {
                            nReqCount = newKlineBean.num;
                            mKLineData = null;
                            curLastDate = newKlineBean.lastdate;
                        } else {
                            curLastDate = cacheKline_first.time;
                        }
                    }
                    mReqBean = new KLineBean();
                    mReqBean.market = newKlineBean.market;
                    mReqBean.code = newKlineBean.code;
                    mReqBean.style = 1;
                    mReqBean.period = newKlineBean.period;
                    mReqBean.startdate = 0;
                    mReqBean.lastdate = curLastDate;
                    mReqBean.num = nReqCount;
                    break;
                case 2:
                    mReqBean = new KLineBean();
                    mReqBean.market = newKlineBean.market;
                    mReqBean.code = newKlineBean.code;
                    break;
                // Any other style returns null and leaves the previous request unchanged.
                default:
                    return null;
            }

        }
        return mReqBean;
    }


    public KLineBean getKLineBean() {
        return mDataBean;
    }

    public KLineData getKLineData() {
        return mKLineData;
    }

    /**
     * A single pushed bar with the same time as the newest cached bar replaces it and keeps that
     * bar's previous close. A bar with a new time is appended, and its previous close is the
     * newest cached close. For example, close 1050 against a previous close of 1000 gives a zd of
     * 50.
     */
    public void udpateKLineDataForPushType(KLineData kLineData, StockInfo curStockInfo) {

        // Pushes are ignored while nothing is cached, and also when they hold a bar count other
        // than one or two.
        if (kLineData != null && kLineData.mKLineInfos.size() == 1) {
            if (mKLineData != null && mKLineData.mKLineInfos.size() > 0) {
                KLineInfo cachekline = mKLineData.mKLineInfos.get(mKLineData.mKLineInfos.size() - 1);
                KLineInfo kline = kLineData.mKLineInfos.get(0);
                if (cachekline.time == kline.time) {
                    mKLineData.mKLineInfos.remove(mKLineData.mKLineInfos.size() - 1);
                    kline.yesterday = cachekline.yesterday;
                } else {
                    kline.yesterday = cachekline.close;
                }
                kline.zd = kline.close - kline.yesterday;
                kline.fd = NumConverter.divide(kline.zd * 10000, kline.yesterday);
                mKLineData.mKLineInfos.add(kline);
            }
        } else if (kLineData != null && kLineData.mKLineInfos.size() == 2
                && mKLineData != null && mKLineData.mKLineInfos.size() > 0) {
            // A two-bar push replaces the newest cached bar with the first pushed bar and appends
            // the second. The second bar takes its change values from curStockInfo instead of
            // computing them.
            mKLineData.mKLineInfos.remove(mKLineData.mKLineInfos.size() - 1);

            KLineInfo kline = kLineData.mKLineInfos.get(0);
            mKLineData.mKLineInfos.add(kline);

            kline = kLineData.mKLineInfos.get(1);
            kline.fd = curStockInfo.zf;
            kline.zd = curStockInfo.zd;
            mKLineData.mKLineInfos.add(kline);
        }
    }

    /**
     * Merges newly received older bars into the cache and returns a new KLineData holding fresh
     * KLineInfo objects filled by cloneValue. Null or empty input leaves the cache as it is and
     * returns an empty list.
     */
    public KLineData updateKLineDataForNormalType(KLineData curkLineData) {

        List<KLineInfo> kLineInfos = new ArrayList<>(1000);

        if (curkLineData != null && curkLineData.mKLineInfos.size() != 0) {
            if (mKLineData == null || mKLineData.mKLineInfos == null || mKLineData.mKLineInfos.size() == 0) {
                mKLineData = new KLineData();
                // move entries from the end of the new data to the front of the cache, at least one pass
                int i = 0;
                // On an empty cache, bars are moved from the end of the caller's list to the front
                // of the cache, so order is kept. At most mDataBean.num bars are moved, with at
                // least one, and any older bars stay in the caller's list. Example: 500 received
                // with num 300 keeps the newest 300.
                do {
                    if (curkLineData.mKLineInfos.size() <= 0) {
                        break;
                    }
                    KLineInfo curInfo = curkLineData.mKLineInfos.get(curkLineData.mKLineInfos.size() - 1);
                    String dateStr = DateUtils.convertoKLinetime(curInfo.time);
                    L.i(TAG, "一一一展示的K Time ：" + dateStr);
                    mKLineData.mKLineInfos.add(0, curInfo);
                    curkLineData.mKLineInfos.remove(curkLineData.mKLineInfos.size() - 1);
                    i++;
                } while (i < mDataBean.num);
            } else if (curkLineData.mKLineInfos.size() != mKLineData.mKLineInfos.size()) {
                // Received bars are prepended as older history. If the newest received bar has the
                // same time as the oldest cached bar, the cached copy is removed so the bar is not
                // duplicated. A batch whose size equals the cache size is not merged at all.
                KLineInfo curInfo = curkLineData.mKLineInfos.get(curkLineData.mKLineInfos.size() - 1);
                KLineInfo cacheInfo = mKLineData.mKLineInfos.get(0);
                if (curInfo.time == cacheInfo.time) {
                    mKLineData.mKLineInfos.remove(0);
                }
                mKLineData.mKLineInfos.addAll(0, curkLineData.mKLineInfos);
            }

            for (KLineInfo kLineInfo : mKLineData.mKLineInfos) {

                KLineInfo info1 = new KLineInfo();
                info1.cloneValue(kLineInfo);
                kLineInfos.add(info1);
            }
        }

        KLineData kLineData = new KLineData();
        kLineData.mKLineInfos = kLineInfos;
        return kLineData;
    }
}
