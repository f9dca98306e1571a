/*
 * Concrete trade list that uses its list_id argument as the config id and, when a row is clicked,
 * turns that row into a typed item and posts it on EventBus. newInstance stores tradeType and
 * listId in the arguments that StockListBaseFragment reads in initData.
 */
package com.obnonia.wealth.trade.stocktrade.common.fragment;

import android.os.Bundle;

import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.utils.HVSItemData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StockListFragment extends StockListBaseFragment {
    public static StockListFragment newInstance(int tradeType, int listId) {
        StockListFragment fragment = new StockListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", tradeType);
        bundle.putInt("list_id", listId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListFuncID() {
        // Runs in initData after the arguments are read, so listId already holds the "list_id"
        // value here.
        fun_id = listId;
    }

    /**
     * The tradeType picks the decoder. Types 133, 134, 132, 136 and 137 use decodeFundInfo. Types
     * 172, 171, 170, 520, 186, 188 and 187 use decodeDuojinInfo. Any other type uses
     * decodeStockInfo. Each decoder receives the config's keyList.
     */
    @Override
    protected void doItemClickOperate(List<StockItemData> itemDataLists, int position) {
        Object clickItem;
        if(tradeType == 133 ||
                tradeType == 134 ||
                tradeType == 132 ||
                tradeType == 136 ||
                tradeType == 137){
            clickItem = HVSItemData.decodeFundInfo(itemDataLists, mTradeQueryConfigBean.keyList);
        }else if(tradeType == 172 ||
                tradeType == 171 ||
                tradeType == 170 ||
                tradeType == 520){
            clickItem = HVSItemData.decodeDuojinInfo(itemDataLists, mTradeQueryConfigBean.keyList);
        }else if(tradeType == 186 ||
                tradeType == 188 ||
                tradeType == 187){
            clickItem = HVSItemData.decodeDuojinInfo(itemDataLists, mTradeQueryConfigBean.keyList);
        }else{
            clickItem = HVSItemData.decodeStockInfo(itemDataLists, mTradeQueryConfigBean.keyList);
        }

        // A null decode result posts nothing; otherwise the item is posted together with the
        // tradeType.
        if(clickItem != null){
            EventBus.getDefault().post(new ListItemClickItem(clickItem, tradeType));
        }

    }


}
