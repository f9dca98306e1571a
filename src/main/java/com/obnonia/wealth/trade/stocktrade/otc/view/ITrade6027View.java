/*
 * A single callback that hands one ProductBean of 6027 data to the view.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;

public interface ITrade6027View {
    /**
     * @param data 转让产品6027查询返回信息
     */
    void show6027Data(ProductBean data);
}
