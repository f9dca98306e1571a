/*
 * Keeps a process-wide singleton with one in-memory stock dictionary per market and looks up a
 * security name by market, code and category. queryDictData reads each market's JSON cache file.
 * It then either counts that market as done, when the last fully answered run was less than a day
 * ago, or asks Hq05Presenter for fresh data. The presenter callbacks merge each result into
 * memory, rewrite the file and bump shared success and fail counters, which a background loop
 * polls. restoreCache only reloads files for markets whose dictionary is still empty.
 */
package com.obnonia.wealth.hq.dict;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.common.RxJava2.RxJavaUtils;
import com.obnonia.wealth.common.RxJava2.RxScheduler;
import com.obnonia.wealth.common.utils.DateUtils;
import com.obnonia.wealth.common.utils.FileUtils;
import com.obnonia.wealth.common.utils.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：证券字典管理类
 */

public class StockDictManager {
    /**
     * Market codes are the keys for every switch below and for the cache file name, and are cast
     * to byte in requests; any other value matches nothing.
     */
    private static final int MARKET_HU = 1; //沪市
    private static final int MARKET_SHEN = 2; // 深市
    private static final int MARKET_HK = 3; // 港市
    private static final int MARKET_US = 16; // 美市
    private static final String TAG = StockDictManager.class.getSimpleName();
    /**
     * volatile is needed so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile StockDictManager mInstance = null;

    private Hq05Presenter mHq05Presenter = null;
    public StockDictResp dictHu = null;
    public StockDictResp dictShen = null;
    public StockDictResp dictHk = null;
    public StockDictResp dictUs = null;
    /**
     * Shared by the presenter callbacks and the polling loop, and reset to zero only in doInUI
     * after each run.
     */
    private int successCount = 0;
    private int failCount = 0;
    /**
     * Preferences key for the date of the last run in which every requested market answered.
     */
    private String SaveDictDate = "save_dict_date";
    private String IsAllSuccess = "is_all_success";
    public static StockDictManager getInstance(){
        if (mInstance == null){
            synchronized (StockDictManager.class){
                if (mInstance == null){
                    mInstance = new StockDictManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 查询指定的代码获取股票名字，不用传指数类型
     */
    public String queryStockNameBySpecialZqlb(int market,String zqdm,int zqlb){
        String zqmch = "";
        // Categories are tried in this order, and the first one that yields a name wins.
        int []zqlbSpeciaArr ={1,10,11,15,16,17,127};
        // Only -1 triggers the search; e.g. a code stored under category 10 but not 1 is found on
        // the second pass.
        if (zqlb == -1){
            for (int i = 0;i<zqlbSpeciaArr.length;i++){
                zqmch =queryStockName(market,zqdm,zqlbSpeciaArr[i]);
                if (!zqmch.equals("")){
                    break;
                }
            }
            return zqmch;
        }else {
            return zqmch;
        }

    }


    /**
     * 根据市场代码，证券代码、证券标识找到指定的股票名称
     */
    public String queryStockName(int market, String zqdm, int zqlb){
        if(market == MARKET_HU){ //沪市
            return matchStock(zqdm, zqlb, dictHu);
        } else if (market == MARKET_SHEN) { //深市
            return matchStock(zqdm, zqlb, dictShen);
        } else if(market == MARKET_HK){ //港市
            return matchStock(zqdm, zqlb, dictHk);
        }else if(market == MARKET_US){ //美市
            return matchStock(zqdm, zqlb, dictUs);
        }
        return "";
    }

    /**
     * 根据zqdm、zqlb在dict中匹配股票
     */
    private String matchStock(String zqdm, int zqlb, StockDictResp dict) {
        if(dict != null){
            // Linear scan where the first item matching both code and category wins; a null
            // dictionary gives "".
            for(StockDictItem item : dict.mDictList){
                if(TextUtils.equals(item.zqdm, zqdm) &&
                        item.zqlb == zqlb){
                    return item.zqmc;
                }
            }
        }
        return "";
    }


    public void restoreCache(Bundle savedInstanceState){
        new RxJavaUtils<Boolean>().handleDataByThread(new RxScheduler<Boolean>() {
            @Override
            public Boolean doInThread() {
                // Only markets with no dictionary or an empty one are reloaded, so data already in
                // memory is never overwritten from disk.
                if (dictHu == null || dictHu.mDictList.size() == 0){
                    getLocalStockDict(MARKET_HU);
                }
                if (dictShen == null || dictShen.mDictList.size() == 0){
                    getLocalStockDict(MARKET_SHEN);
                }
                if (dictHk == null || dictHk.mDictList.size() == 0){
                    getLocalStockDict(MARKET_HK);
                }
                if (dictUs == null || dictUs.mDictList.size() == 0){
                    getLocalStockDict(MARKET_US);
                }
                return true;
            }

            @Override
            public void doInUI(Boolean aBoolean) {

            }
        });
    }

    private void cacheDictToFile(StockDictResp dictSrc){
        // Null or empty results are dropped, so a failed or empty response never clears the cache.
        if (dictSrc != null && dictSrc.mDictList.size() != 0){
            L.i(TAG,"cacheDictToFile--->market:"+dictSrc.market+" size:"+dictSrc.mDictList.size());
            switch (dictSrc.market){
                case MARKET_HU:
                    if (dictHu != null){
                        // Under 100 items the new result is appended, otherwise it replaces the
                        // list; e.g. 40 held plus 500 received gives 540, while 150 held becomes
                        // the 500.
                        if (dictHu.mDictList.size() < 100){
                            dictHu.add(dictSrc);
                        }else {
                            dictHu.copy(dictSrc);
                        }
                    }else{
                        dictHu = new StockDictResp();
                        dictHu.copy(dictSrc);
                    }
                    // The whole merged in-memory dictionary is written, not just the newly
                    // received part.
                    cacheFile(dictSrc.market,dictHu);
                    break;
                case MARKET_SHEN:
                    if (dictShen != null){
                        if (dictShen.mDictList.size() < 100){
                            dictShen.add(dictSrc);
                        }else{
                            dictShen.copy(dictSrc);
                        }
                    }else{
                        dictShen = new StockDictResp();
                        dictShen.copy(dictSrc);
                    }
                    cacheFile(dictSrc.market,dictShen);
                    break;
                case MARKET_HK:
                    if (dictHk != null){
                        if (dictHk.mDictList.size() < 100){
                            dictHk.add(dictSrc);
                        }else{
                            dictHk.copy(dictSrc);
                        }
                    }else{
                        dictHk = new StockDictResp();
                        dictHk.copy(dictSrc);
                    }
                    cacheFile(dictSrc.market,dictHk);
                    break;
                case MARKET_US:
                    if (dictUs != null){
                        if (dictUs.mDictList.size() < 100){
                            dictUs.add(dictSrc);
                        }else {
                            dictUs.copy(dictSrc);
                        }
                    }else{
                        dictUs = new StockDictResp();
                        dictUs.copy(dictSrc);
                    }
                    cacheFile(dictSrc.market,dictUs);
                    break;
            }
        }
    }


    private void cacheFile(int market,StockDictResp dictDest){
        String filename = getCacheKey(market);
        // The cache file lives in the app temp directory and is named by market, so reads and
        // writes for one market share a path.
        String filePath = FileUtils.getTempFilePath(QlMobileApp.getInstance().getContext()) +"/"+filename;
        L.i(TAG,"filePath:"+filePath);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(dictDest);
        FileUtils.saveStringToFile(filePath,jsonStr,false,true);
    }

    private String getCacheKey(int market){
        String key = "";
        switch (market){
            case MARKET_HU:
                key = "dictHu";
                break;
            case MARKET_SHEN:
                key = "dictShen";
                break;
            case MARKET_HK:
                key = "dictHk";
                break;
            case MARKET_US:
                key = "dictUs";
                break;
        }
        return key;
    }

    private void getLocalStockDict(int market){
        String filename = getCacheKey(market);
        String filePath = FileUtils.getTempFilePath(QlMobileApp.getInstance().getContext()) +"/"+filename;
        L.i(TAG,"filePath:"+filePath);
        String dictJson = FileUtils.readFile(filePath);;
        // A missing or empty file leaves the current field untouched.
        if (!TextUtils.isEmpty(dictJson)){
            Gson gson = new Gson();
            StockDictResp dictResp = gson.fromJson(dictJson,StockDictResp.class);
            L.i(TAG,"getLocalStockDict--->market:"+dictResp.market+" size:"+dictResp.mDictList.size());
            switch (market){
                case MARKET_HU:
                    dictHu = new StockDictResp();
                    dictHu.copy(dictResp);
                    break;
                case MARKET_SHEN:
                    dictShen = new StockDictResp();
                    dictShen.copy(dictResp);
                    break;
                case MARKET_HK:
                    dictHk = new StockDictResp();
                    dictHk.copy(dictResp);
                    break;
                case MARKET_US:
                    dictUs = new StockDictResp();
                    dictUs.copy(dictResp);
                    break;
            }
        }
    }

    /**
     * 请求证券字典数据
     */
    public void queryDictData(){
        List<Integer> market = new ArrayList<>();
        market.add(MARKET_HU);
        market.add(MARKET_SHEN);
        market.add(MARKET_HK);
        market.add(MARKET_US);

        // The callback requests all four markets again each time a run ends without every market
        // succeeding.
        queryDictData(market, new CallBack() {
            @Override
            public void showResult(boolean isSuccess) {
                if (!isSuccess){
                    queryDictData();
                }
            }
        });
    }

    /**
     * 请求证券字典数据
     * @param marketList 想请求字典数据的市场信息
     */
    public void queryDictData(List<Integer> marketList){
        queryDictData(marketList,null);
    }


    /**
     * 请求证券字典数据
     * @param marketList 想请求字典数据的市场信息
     */

    public void queryDictData(final List<Integer> marketList, final CallBack callBack ){
        // Nothing runs, not even the callback, for a null or empty list.
        if (marketList == null || marketList.size() == 0){
            return;
        }
        new RxJavaUtils<Integer>().handleDataByThread(new RxScheduler<Integer>() {
            @Override
            public Integer doInThread() {
                // The presenter is created once per run; it must exist before queryChildDict calls
                // it.
                if (mHq05Presenter == null){
                    mHq05Presenter = new Hq05Presenter(new IDictCallback() {
                        @Override
                        public void showDictList(StockDictResp dictResp) {
                            cacheDictToFile(dictResp);
                            successCount++;

                        }

                        @Override
                        public void showError() {
                            failCount++;
                        }
                    });
                    mHq05Presenter.register();
                }

                boolean isNeedReq = true;
                // If no date is stored, isNeedReq stays true and every market is requested.
                String saveDate = QlMobileApp.getInstance().spUtils.getString(SaveDictDate);
                String curDate = DateUtils.getCurDate();
                if (!TextUtils.isEmpty(saveDate)){
                    long days = DateUtils.daysBetween(curDate,saveDate);
                    // Less than one day since the last full run means cached markets are reused
                    // without a request.
                    if (days < 1){
                        isNeedReq = false;
                    }else{
                        isNeedReq = true;
                    }
                }
                L.i(TAG,"isNeedReq:"+isNeedReq);
                int reqCount = marketList.size();
                int requestCount = 0;
                for (Integer market : marketList){
                    queryChildDict(market,isNeedReq);
                }
                try {
                    // 等待所有市场返回，最多等待约30秒
                    while (true){
                        // Success and failure both count, so the date is stored even when some
                        // markets failed.
                        if ((failCount + successCount) == reqCount){
                            QlMobileApp.getInstance().spUtils.putString(SaveDictDate,DateUtils.getCurDate());
                            break;
                        }
                        // 60 polls of 500 ms give the roughly 30 second limit; after that the run
                        // ends with whatever arrived.
                        if (requestCount == 60){
                            break;
                        }
                        requestCount++;
                        Thread.sleep(500);
                    }
                } catch (InterruptedException e) {

                }
                // The requested count is returned so doInUI can compare it with successCount.
                return reqCount;
            }

            @Override
            public void doInUI(Integer reqCount) {
                L.i(TAG, "failCount:"+failCount+" successCount:"+successCount);
                if (callBack != null){
                    // True only when every requested market succeeded, including ones served from
                    // cache.
                    callBack.showResult((successCount == reqCount));
                }
                // Counters are cleared here so the next run starts from zero.
                failCount = 0;
                successCount = 0;
                // The presenter is released after every run, so the next run registers a fresh
                // one.
                if (mHq05Presenter != null){
                    mHq05Presenter.unregister();
                    mHq05Presenter = null;
                }
            }
        });
    }

    private void queryChildDict(int market,boolean isNeedReq){
        String filename = getCacheKey(market);
        String filePath = FileUtils.getTempFilePath(QlMobileApp.getInstance().getContext()) +"/"+filename;
        String dictJson = FileUtils.readFile(filePath);;
        // The cached file is always loaded first, so its md5Flag can go into a later request.
        if (!TextUtils.isEmpty(dictJson)){
            Gson gson = new Gson();
            StockDictResp dictResp = gson.fromJson(dictJson,StockDictResp.class);
            L.i(TAG,"getLocalStockDict--->market:"+dictResp.market+" size:"+dictResp.mDictList.size());
            switch (market){
                case MARKET_HU:
                    dictHu = new StockDictResp();
                    dictHu.copy(dictResp);
                    break;
                case MARKET_SHEN:
                    dictShen = new StockDictResp();
                    dictShen.copy(dictResp);
                    break;
                case MARKET_HK:
                    dictHk = new StockDictResp();
                    dictHk.copy(dictResp);
                    break;
                case MARKET_US:
                    dictUs = new StockDictResp();
                    dictUs.copy(dictResp);
                    break;
            }
            // With a cached file and a recent full run, the market counts as a success and no
            // request is sent.
            if (!isNeedReq){
                successCount++;
                return;
            }
        }
        // Reached when there is no cached file or a refresh is due.
        Hq05Bean hq05Bean = getReqParams(market);
        mHq05Presenter.queryStockDict(hq05Bean);
    }

    /**
     * 获取证券字典请求数据信息
     */
    private Hq05Bean getReqParams(int market){
        Hq05Bean reqBean = new Hq05Bean();
        reqBean.market = (byte) market;
        reqBean.updateFlag = 0x02;
        reqBean.reqType = 0x01;
        StockDictResp dictResp = getDict(market);
        if (dictResp != null){
            // Sends the md5Flag of the dictionary held for this market; with no dictionary it is
            // left unset.
            reqBean.md5Flag = dictResp.md5Flag;
        }
        reqBean.reqFileds = new byte[3];
        reqBean.reqFileds[0] = 3;
        reqBean.reqFileds[1] = 5;
        reqBean.reqFileds[2] = 6;
        return reqBean;
    }

    /**
     * Returns null for an unknown market or a market not yet loaded.
     */
    private StockDictResp getDict(int market){
        StockDictResp dict = null;
        switch (market){
            case MARKET_HU:
                dict = dictHu;
                break;
            case MARKET_SHEN:
                dict = dictShen;
                break;
            case MARKET_HK:
                dict = dictHk;
                break;
            case MARKET_US:
                dict = dictUs;
                break;
        }
        return dict;
    }

    /**
     * isSuccess tells whether every requested market succeeded in the run.
     */
    public interface CallBack{
        void showResult(boolean isSuccess);
    }

}
