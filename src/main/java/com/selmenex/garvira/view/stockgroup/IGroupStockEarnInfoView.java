/*
 * Callback pair that delivers a StockGroupBean on success, or a failure message otherwise.
 */
package com.selmenex.garvira.view.stockgroup;

import com.selmenex.garvira.bean.stockgroup.StockGroupBean;

public interface IGroupStockEarnInfoView {
    void onGetGroupStockEarnInfoSuccess(StockGroupBean groupStockInfo);

    void onGetGroupStockEarnInfoFailed(String failureMessage);
}
