/*
 * Keeps one process-wide cache of two switchable lists, one of plates and one of stocks, each with
 * the position currently shown, plus a page type value. The isPlateList flag decides which slot
 * cacheList, cacheIndex, getCacheList and getCacheIndex read or write. Set the flag before calling
 * them, or they act on the other slot. All state lives in the singleton's fields.
 * saveCacheInRecycle writes each non-null list to a Bundle as Gson JSON, and restoreCache reads it
 * back into the matching slot.
 */
package com.obnonia.wealth.hq.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obnonia.wealth.hq.bean.jsonbean.MenuBean;

/**
 * @Class: StockSwitchDataManager
 * @Description: 行情页--分时/K线统一管理长生命周期的缓存数据
 * 作用及事项：
 * 1. 分别缓存可切换的板块列表和股票列表，以及当前所在位置；
 * 2. 回收后可通过Bundle保存并恢复缓存的列表；
 */

public class StockSwitchDataManager {

    private static StockSwitchDataManager mInstance = null;

    /**
     * Creates the instance lazily on the first call and returns the same object afterwards, so
     * every caller shares the cached lists and the flag.
     */
    public static StockSwitchDataManager getInstance() {
        if (mInstance == null) {
            mInstance = new StockSwitchDataManager();
        }

        return mInstance;
    }

    private StockSwitchDataManager() {
    }

    /**
     * 行情页的分类Type
     */
    private int mStockType;

    /**
     * 当前行情页的分类Type
     * @param type
     */
    public void cacheStockType(int type) {
        // Stored as given, with no range check; getCacheType returns the last value stored, or 0
        // if this was never called.
        mStockType = type;
    }

    /**
     * 获取当前行情页的分类
     * @return
     */
    public int getCacheType() {
        return mStockType;
    }

    /**
     * 缓存的可切换的板块列表
     */
    private MenuBean pList = null;
    /**
     * 当前显示板块位于List中的位置，切换时从list的当前位置展开
     */
    private int pIndex = 0;
    /**
     * 缓存的可切换的股票列表
     */
    private MenuBean mList = null;
    /**
     * 当前显示股票位于List中的位置，切换时从list的当前位置展开
     */
    private int mIndex = 0;

    /**
     * 用于标识当前进入的切换列表是板块还是股票的Flag
     */
    private boolean isPlateList = false;

    /**
     * 设置当前进入的是否是板块列表的Flag（如果是true，表示此次切换是属于版块切换，如果是false，则属于股票切换）
     * @param isPlate
     */
    public void isPlateList(boolean isPlate) {
        // Only changes which slot the generic methods use; neither list is cleared, so both cached
        // lists survive a change of flag.
        isPlateList = isPlate;
    }

    /**
     * 缓存可供切换的股票列表
     * @param menu
     * @param position 当前股票在列表中的位置
     */
    public void cacheStockList(MenuBean menu, int position) {
        mList = menu;
        mIndex = position;
    }

    /**
     * 缓存当前请求到的股票数据在列表中的位置
     *
     * @param position
     */
    public void cacheStockIndex(int position) {
        mIndex = position;
    }

    /**
     * 缓存可供切换的板块列表
     * @param menu
     * @param position
     */
    public void cachePlateList(MenuBean menu, int position) {
        pList = menu;
        pIndex = position;
    }

    /**
     * 缓存当前请求到的板块数据在列表中的位置
     * @param position
     */
    public void cachePlateIndex(int position) {
        pIndex = position;
    }

    /**
     * 缓存可切换的列表(股票or板块), 内部根据标识位分别进行处理
     *
     * @param menu  分时/K线数据请求的对应板块
     * @param position  点击股票在List中的位置
     */
    public void cacheList(MenuBean menu, int position) {
        // With isPlateList true the plate slot is replaced, otherwise the stock slot; the other
        // slot is left untouched.
        if (isPlateList) {
            cachePlateList(menu, position);
        } else {
            cacheStockList(menu, position);
        }
    }

    /**
     * 缓存当前请求到的数据在列表中的位置(股票or板块)
     *
     * @param position
     */
    public void cacheIndex(int position) {
        if (isPlateList) {
            cachePlateIndex(position);
        } else {
            cacheStockIndex(position);
        }
    }


    /**
     * 获取缓存的List(股票or板块)
     */
    public MenuBean getCacheList() {
        // Returns null when the selected slot was never filled or has been cleared.
        return isPlateList ? pList : mList;
    }

    /**
     * 获取缓存的位置(股票or板块)
     */
    public int getCacheIndex() {
        // Returns 0 for a slot that was never filled or has been cleared.
        return isPlateList ? pIndex : mIndex;
    }

    /**
     * 清理缓存的版块列表
     */
    public void clearPlateCache() {
        // The index goes back to 0 along with dropping the list, so getCacheIndex never reports a
        // position for a list that is gone.
        pIndex = 0;
        pList = null;
    }

    /**
     * 清理缓存的股票列表
     */
    public void clearStockCache() {
        mIndex = 0;
        mList = null;
    }


    /**
     * 清理缓存，板块列表和股票列表都会被清理
     */
    public void clearCache() {
        clearPlateCache();
        clearStockCache();
    }

    /**
     * 保存缓存的列表, 请在onSaveInstanceState()中调用，内部按分类存取
     * @param outState
     */
    public void saveCacheInRecycle(Bundle outState) {
        // A null Bundle is ignored. Each slot is written only when its list is non-null, so an
        // empty slot leaves no keys and restoreCache later leaves that slot as it is.
        if (outState != null) {
            if (null != pList) {
                outState.putInt("plate_index", pIndex);
                // The MenuBean is stored as a JSON string because Bundle has no direct entry for
                // it; a new Gson instance is made for each call.
                outState.putString("plate_list", new Gson().toJson(pList));
            }
            if (null != mList) {
                outState.putInt("stock_index", mIndex);
                outState.putString("stock_list", new Gson().toJson(mList));
            }
        }
    }

    /**
     * 恢复缓存的列表, 在回收后重新恢复数据时，根据存储的data的不同，分别存储到对应的地方
     * @param savedInstanceState
     */
    public void restoreCache(Bundle savedInstanceState) {
        // 没有保存的数据时不做处理
        if (savedInstanceState != null) {
            // Only the two lists and their indexes are restored; the isPlateList flag and the
            // stock type are not part of the saved state. A missing key yields null, which
            // TextUtils.isEmpty rejects, so the singleton keeps whatever that slot already holds.
            String plateList = savedInstanceState.getString("plate_list");
            if (!TextUtils.isEmpty(plateList)) {
                pList = new Gson().fromJson(plateList, MenuBean.class);
                // The index is read only together with its list, matching how saveCacheInRecycle
                // writes them as a pair.
                pIndex = savedInstanceState.getInt("plate_index");
            }
            String stockList = savedInstanceState.getString("stock_list");
            if (!TextUtils.isEmpty(stockList)) {
                mList = new Gson().fromJson(stockList, MenuBean.class);
                mIndex = savedInstanceState.getInt("stock_index");
            }
        }
    }

}
