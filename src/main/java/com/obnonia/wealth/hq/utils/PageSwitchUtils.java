/*
 * Opens the stock or plate detail page for an entry in a list. Every overload wraps its input in a
 * MenuBean and ends in the MenuBean version. That version stores the list, position and a stock
 * type in the StockSwitchDataManager singleton before starting the activity, so the whole list is
 * cached alongside the position. Any exception there is logged and the jump is dropped.
 */
package com.obnonia.wealth.hq.utils;

import android.content.Context;
import android.content.Intent;

import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.activity.QLPlateDetailActivity;
import com.obnonia.wealth.hq.activity.QLStockDetailActivity;
import com.obnonia.wealth.hq.bean.StockInfo;
import com.obnonia.wealth.hq.bean.jsonbean.MenuBean;

import java.util.List;

public class PageSwitchUtils {
    private static final String TAG = PageSwitchUtils.class.getSimpleName();

    /**
     * 跳转到股票详情页
     * @param context
     * @param listBean
     * @param pos
     */
    public static void jumpToStockDetail(Context context, MenuBean listBean, int pos){
        try {
            Intent intent = new Intent(context, QLStockDetailActivity.class);
            // NEW_TASK lets a non-Activity context, such as the application, start the page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StockSwitchDataManager mDataManager = StockSwitchDataManager.getInstance();

            // Defaults are set before the item is inspected. With a null or empty list the type
            // stays 4, plate mode stays off, and the stock page opens.
            mDataManager.cacheStockType(4);
            mDataManager.isPlateList(false);

            // An out-of-range pos throws IndexOutOfBoundsException here; the catch logs it and
            // nothing opens.
            if(listBean != null && listBean.mExploreList.size() > 0 && listBean.mExploreList.get(pos) != null){
                int stockType = StockType.getStockTypeByStock(listBean.mExploreList.get(pos));
                // 板块类证券跳转到板块详情页
                if(stockType == 2 || stockType == 0 || stockType == 1 || stockType == 6 || stockType == 7){
                    mDataManager.isPlateList(true);
                    intent.setClass(context, QLPlateDetailActivity.class);
                }
                mDataManager.cacheStockType(stockType);
            }

            // The list is cached even when listBean is null, and always before startActivity.
            mDataManager.cacheList(listBean, pos);
            context.startActivity(intent);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 按证券名称、代码、市场和类别跳转到详情页
     * @param zqmc
     * @param zqdm
     * @param market
     * @param zqlb
     */
    public static void jumpToStockDetail(Context context, String zqmc, String zqdm, int market, int zqlb){
        L.i(TAG, "zqlb:" + zqlb);

        StockInfo stockInfo = new StockInfo();
        MenuBean menuBean = new MenuBean();

        stockInfo.zqmc = zqmc;
        stockInfo.zqdm = zqdm;
        // Both values are narrowed to byte, so anything above 127 wraps; for example, 200 becomes
        // -56.
        stockInfo.market = (byte) market;
        stockInfo.zqlb = (byte) zqlb;
        menuBean.mExploreList.add(stockInfo);

        jumpToStockDetail(context, menuBean, 0);
    }

    /**
     * 设置stockInfo 的 类型和列表间的联动
     * @param stockInfo
     */
    public static void jumpToStockDetail(Context context, StockInfo stockInfo){
        // A null stockInfo returns without navigating.
        if(stockInfo != null) {
            L.i(TAG, "zqlb:" + stockInfo.zqlb);

            MenuBean menuBean = new MenuBean();
            menuBean.mExploreList.add(stockInfo);

            jumpToStockDetail(context, menuBean, 0);
        }
    }

    /**
     * 设置列表间的联动
     * @param stocks
     * @param pos
     */
    public static void jumpToStockDetail(Context context, List<StockInfo> stocks, int pos){
        // Null or empty lists are ignored. pos is not range-checked here, so a bad pos ends in the
        // logged exception of the MenuBean overload.
        if(stocks == null || stocks.size() == 0)
            return;

        MenuBean menuBean = new MenuBean();
        menuBean.mExploreList.addAll(stocks);

        jumpToStockDetail(context, menuBean, pos);
    }

    /***
     * 跳转到分享对话框（空实现）
     * @param context
     * @param title
     * @param url
     * @param content
     * @param imgurl
     */
    public static void jumpToShareDialog(Context context, String title, String url, String content, String imgurl){
    }



}
