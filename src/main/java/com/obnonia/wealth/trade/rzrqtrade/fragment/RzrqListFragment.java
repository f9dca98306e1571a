/*
 * Concrete list that uses the list id from its arguments as the query function id. On a row click
 * it turns the row into data and posts it on EventBus for the enclosing form. For trade type 213
 * it decodes row data held on the application object by position and posts the resulting
 * SparseArray. For other types it decodes the clicked row's cells with the config's key list into
 * a TradeStockInfo and posts it inside a ListItemClickItem.
 */
package com.obnonia.wealth.trade.rzrqtrade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.common.event.ListItemClickItem;
import com.obnonia.wealth.trade.common.utils.HVSItemData;
import com.obnonia.wealth.trade.common.utils.TradeInfoUitls;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RzrqListFragment extends RzrqListBaseFragment {
    private static final String TAG = RzrqListFragment.class.getSimpleName();
    public RzrqListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values under the keys that initBundleData reads.
     */
    public static RzrqListFragment newInstance(int tradeType, int list_id) {
        RzrqListFragment fragment = new RzrqListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("list_id", list_id);
        bundle.putInt("trade_type", tradeType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initListFuncID() {
        // The list id becomes the function id sent to initConfig. The setting fragment passes
        // 120020, or 120021 for type 213.
        fun_id = listId;
    }

    @Override
    protected void doItemClickOperate(List<StockItemData> dataLists, int pos) {
        QlMobileApp mobileApp =QlMobileApp.getInstance();
        if (tradeType == 213) {
            // For type 213 the data comes from mobileApp.mMdbfnew at the clicked position, not
            // from dataLists.
            SparseArray<String > stringSparseArray = HVSItemData.decodeItemMdbfInfo(mobileApp.mMdbfnew,pos);
            String s = stringSparseArray.get(22);
            int a = Integer.parseInt(s);
            if (a==0){
                TradeInfoUitls.getTradeMarketByCode(stringSparseArray.get(183));
            }
            // Posts only when the value at key 183 is non-empty.
            if (!TextUtils.isEmpty(stringSparseArray.get(183))){
                EventBus.getDefault().post(stringSparseArray);
            }
        } else {
            TradeStockInfo info = HVSItemData.decodeRzrqInfo(dataLists, mTradeQueryConfigBean.keyList, listId);
            // When the decoded row carries exchange number 0, the market is derived from the stock
            // code.
            if (info.exchangeNum == 0)
                info.exchangeNum = TradeInfoUitls.getTradeMarketByCode(info.stockCode);

            // Rows without a stock code post nothing, so the form is not filled with an empty
            // item.
            if (!TextUtils.isEmpty(info.stockCode))
                EventBus.getDefault().post(new ListItemClickItem(info, tradeType));
        }
    }
}
