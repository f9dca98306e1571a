/*
 * Callback pair that delivers one StockInfoDetailBean on success, or a failure message when
 * loading fails.
 */
package com.selmenex.garvira.view.stockgroup;

import com.selmenex.garvira.bean.stockgroup.StockInfoDetailBean;

public interface IStockInfoDetailView {
    void onGetStockInfoDetailSuccess(StockInfoDetailBean stockInfoBean);

    void onGetStockInfoDetailFailed(String failureMessage);
}
