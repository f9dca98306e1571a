/*
 * Decodes a function list for the given config entry through the app's config manager and hands
 * the result to the view in one synchronous call.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockListFuncView;

import java.util.ArrayList;
import java.util.List;

public class StockListFuncPresenter {
    private IStockListFuncView mView;
    private List<List<StockItemData>> listData;
    private QlMobileApp mQlApp;

    public StockListFuncPresenter(IStockListFuncView view) {
        listData = new ArrayList<>();
        this.mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void decodeCongif(String config_func) {
        // Without a config manager the method returns silently, and decodeConfigFinished is never
        // called, so the view must not wait on it.
        if (mQlApp.configManager != null) {
            List<TradeListBean> tradeListBeen = mQlApp.configManager.decodeStockFuncList(config_func);
                mView.decodeConfigFinished(tradeListBeen);
        }
    }
}
