/*
 * Maps PageID values to toolbar icon drawables and returns 0 for pages without an icon. The
 * one-argument version covers only the main tabs. The skin-aware version also maps TRADE and LIVE,
 * and it switches between the plain drawables and the _balck set.
 */
package com.obnonia.wealth.common.utils;

import com.obnonia.wealth.R;

/**
 * 使用到的资源ID管理
 */
public class ResIDUtils {
    /**
     * 根据页面id获取底部工具栏图标资源
     * @param pageId
     * @return
     */
    public static int getResIDByID(int pageId){
        // TRADE, LIVE and every id other than SY, SELF, HQ, NEWS, INFOWEB and MINE return 0 here,
        // so a 0 result means no icon in this version.
        int resID = 0;
        switch (pageId) {
            case PageID.SY:
                resID = R.drawable.toolbar_home_selector;
                break;
            case PageID.SELF:
                resID = R.drawable.toolbar_selfcode_selector;
                break;
            case PageID.HQ:
                resID = R.drawable.toolbar_hangqing_selector;
                break;
            case PageID.NEWS:
            case PageID.INFOWEB:
                resID = R.drawable.toolbar_news_selector;
                break;
            case PageID.MINE:
                resID = R.drawable.toolbar_mine_selector;
                break;
            default:
                resID = 0;
                break;
        }

        return resID;
    }


    /**
     * Both branches map the same ids, with LIVE sharing the home icon and INFOWEB the news icon. A
     * new page id must be added to both switches to get an icon in each skin; otherwise the skin
     * that lacks it returns 0.
     */
    public static int getResIDByID(int pageId,boolean isDefaultSkin){
        int resID = 0;
        //默认皮肤
        if(isDefaultSkin){
            switch (pageId) {
                case PageID.SY:
                case PageID.LIVE:
                    resID = R.drawable.toolbar_home_selector;
                    break;
                case PageID.SELF:
                    resID = R.drawable.toolbar_selfcode_selector;
                    break;
                case PageID.HQ:
                    resID = R.drawable.toolbar_hangqing_selector;
                    break;
                case PageID.NEWS:
                case PageID.INFOWEB:
                    resID = R.drawable.toolbar_news_selector;
                    break;
                case PageID.MINE:
                    resID = R.drawable.toolbar_mine_selector;
                    break;
                case PageID.TRADE:
                    resID = R.drawable.toolbar_trade_selector;
                    break;
                default:
                    resID = 0;
                    break;
            }
        }else{
            switch (pageId) {
                case PageID.SY:
                case PageID.LIVE:
                    resID = R.drawable.toolbar_home_selector_balck;
                    break;
                case PageID.SELF:
                    resID = R.drawable.toolbar_selfcode_selector_balck;
                    break;
                case PageID.HQ:
                    resID = R.drawable.toolbar_hangqing_selector_balck;
                    break;
                case PageID.NEWS:
                case PageID.INFOWEB:
                    resID = R.drawable.toolbar_news_selector_balck;
                    break;
                case PageID.MINE:
                    resID = R.drawable.toolbar_mine_selector_balck;
                    break;
                case PageID.TRADE:
                    resID = R.drawable.toolbar_trade_selector_balck;
                    break;
                default:
                    resID = 0;
                    break;
            }
        }

        return resID;
    }
}
