/*
 * Receives 6021 data as a list of ProductBean entries for display.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;

import java.util.List;

public interface ITrade6021View {
    void show6021Data(List<ProductBean> data);
}
