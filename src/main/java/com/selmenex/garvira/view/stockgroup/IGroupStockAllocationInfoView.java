/*
 * Callback pair, implemented by StockHistoricalTransferActivity, through which it receives either
 * loaded allocation history or a failure message.
 */
package com.selmenex.garvira.view.stockgroup;

import com.selmenex.garvira.bean.stockgroup.GroupStockAllocationInfo;

public interface IGroupStockAllocationInfoView {
    void onGetGroupStockAllocationInfoSuccess(GroupStockAllocationInfo groupStockAllocationInfo);

    void onGetGroupStockAllocationInfoFailed(String failureMessage);
}
