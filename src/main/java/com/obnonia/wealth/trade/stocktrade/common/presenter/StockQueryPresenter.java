package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockQueryView;

import java.util.List;

/**
 * 查询菜单：从 trade_server.ini 的查询列表段读出各查询项，交给界面显示
 */
public class StockQueryPresenter {
    private IStockQueryView mView;
    private QlMobileApp mQlApp;

    public StockQueryPresenter(IStockQueryView view) {
        this.mView = view;
        mQlApp = QlMobileApp.getInstance();
    }

    public void initConfig(String listFunc) {
        if (mQlApp.configManager != null) {
            List<TradeListBean> tradeListBeen = mQlApp.configManager.decodeTradeQueryList(listFunc);
            mView.initConfigFinished(tradeListBeen);
        }
    }
}
