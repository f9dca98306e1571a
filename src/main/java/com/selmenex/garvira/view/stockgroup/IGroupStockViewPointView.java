/*
 * Callback pair that reports either a loaded GroupStockViewPointInfo or a message saying why
 * loading failed.
 */
package com.selmenex.garvira.view.stockgroup;

import com.selmenex.garvira.bean.stockgroup.GroupStockViewPointInfo;

public interface IGroupStockViewPointView {
    void onGetGroupStockViewPointSuccess(GroupStockViewPointInfo groupStockViewPointInfo);

    void onGetGroupStockViewPointFailed(String failureMessage);
}
