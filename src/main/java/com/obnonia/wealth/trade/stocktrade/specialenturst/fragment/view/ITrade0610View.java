/*
 * The callbacks Trade0610Presenter uses to deliver a decoded record or an error text.
 */
package com.obnonia.wealth.trade.stocktrade.specialenturst.fragment.view;

import com.obnonia.wealth.trade.common.bean.TradeStockInfo;

public interface ITrade0610View {
    void show0610Data(TradeStockInfo stockInfo);
    void show0610Error(String error);
}
