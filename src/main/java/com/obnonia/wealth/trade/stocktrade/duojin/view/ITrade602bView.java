/*
 * Callback contract through which a presenter hands the screen a list of ProductBean entries, or
 * an error message instead.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;

import java.util.List;

/**
 * 多金宝产品
 * **/

public interface ITrade602bView {
    /**
     * 多金宝信息
     *
     * @param mProducts
     */

    void show602bData(List<ProductBean> mProducts);

    void showError(String msg);
}
