/*
 * A single callback that hands one ProductBean of 6033 data to the view.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;

public interface ITrade6033View {
    /**
     * @param data 产品6033查询返回信息
     */
    void show6033Data(ProductBean data);
}
