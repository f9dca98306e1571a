/*
 * Decodes a key-value list for a given config title through the app's config manager. It returns
 * the list to the view together with that title, so a view that asks for several titles can tell
 * the results apart.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.common.bean.TradeListBean;
import com.obnonia.wealth.trade.stocktrade.common.view.IStockKeyValueView;

import java.util.List;

public class StockKeyValuePresenter{
    private static final String TAG = StockKeyValuePresenter.class.getSimpleName();
    private IStockKeyValueView mView;
    private QlMobileApp mQlApp;

    public StockKeyValuePresenter(IStockKeyValueView view) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    public void decodeConfig(String title) {
        // When no config manager exists, the method returns and the view gets no callback at all.
        if (mQlApp.configManager != null) {
            List<TradeListBean> tradeListBean = mQlApp.configManager.decodeKeyValue(title);
                mView.initConfigFinished(tradeListBean, title);
        }
    }
}
