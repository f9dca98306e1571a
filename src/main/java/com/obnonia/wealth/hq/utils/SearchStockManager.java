/*
 * Bridges a Cordova plugin call to the quote search. requestSearch stores the callback and key,
 * lazily creates and registers an Hq11Presenter with this object as its view, and asks it for
 * matches. The presenter answers through showHq11Info, which turns at most five StockInfo entries
 * into a JSON object for the stored callback. Key and callback are shared fields of a lazily
 * created singleton, so a new request replaces the callback of an earlier one; unregister detaches
 * the presenter and drops the callback.
 */
package com.obnonia.wealth.hq.utils;

import android.text.TextUtils;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.presenter.Hq11Presenter;
import com.obnonia.wealth.hq.view.IHq11View;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchStockManager implements IHq11View {
    private static final String TAG = SearchStockManager.class.getSimpleName();
    /**
     * Created on the first getInstance call, with no locking.
     */
    private static SearchStockManager mManager = null;
    private Hq11Presenter mHq11Presenter = null;
    private String searchKey;
    private CallbackContext callbackContext;

    public static SearchStockManager getInstance() {
        if (mManager == null) {
            mManager = new SearchStockManager();
        }
        return mManager;
    }

    /**
     * @param args     参数
     * @param callback 回调
     */
    public void requestSearch(JSONArray args, CallbackContext callback) throws JSONException {
        if (args != null && callback != null) {
            callbackContext = callback;
            searchKey = args.getString(0);
            // The presenter is created and registered only for a non-empty key; an empty key still
            // reaches request_hq_11 if a presenter exists from an earlier call.
            if (!TextUtils.isEmpty(searchKey)) {
                if (mHq11Presenter == null) {
                    mHq11Presenter = new Hq11Presenter(this);
                }
                mHq11Presenter.register();
            }
            if (mHq11Presenter != null) {
                mHq11Presenter.request_hq_11(searchKey);
            }
        }
    }

    @Override
    public void showHq11Info(List<StockInfo> list) {
        JSONObject jsonObject = makeJsonObj(list);
        // A JSONException while building makes makeJsonObj return null, and then nothing is sent
        // for that result.
        if (callbackContext != null && jsonObject != null) {
            L.i(TAG, "searchStock--->callback:" + jsonObject.toString());
            callbackContext.success(jsonObject);
        }
    }

    /**
     * Result shape: k holds the search key, array holds up to five items with n from zqmc, c from
     * zqdm, m the market, z from zqlb and r the flag from getSettingFlag, all as strings.
     */
    private JSONObject makeJsonObj(List<StockInfo> mStockInfoList) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("k", searchKey);
            JSONArray jsonArray = new JSONArray();
            int size = 0;
            JSONObject jsonItem = null;
            for (StockInfo stockInfo : mStockInfoList) {
                // Stops after five items: size runs 0 to 4, and the sixth pass sees 5 > 4.
                if (size > 4) {
                    break;
                }
                jsonItem = new JSONObject();
                jsonItem.put("n", stockInfo.zqmc);
                jsonItem.put("c", stockInfo.zqdm);
                jsonItem.put("m", String.valueOf(stockInfo.market));
                jsonItem.put("z", String.valueOf(stockInfo.zqlb));
                jsonItem.put("r", getSettingFlag(stockInfo.market));
                jsonArray.put(jsonItem);
                ++size;
            }
            jsonObject.put("array", jsonArray);
        } catch (JSONException e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    private String getSettingFlag(int market) {
        // Returns "1" for any market other than 3, and for market 3 only when the user has
        // real-time HK permission; otherwise "0".
        if (PermissionsUtils.isRealTimeHKPerm() || market != 3) {
            return  "1";
        }
        return "0";
    }

    // 取消注册
    public void unregister() {
        if (mHq11Presenter != null) {
            mHq11Presenter.unregister();
        }
        // With the callback cleared, later showHq11Info results are dropped.
        callbackContext = null;
    }
}
