/*
 * Callback pair that delivers a list of GroupStockInfoBean entries on success, or a failure
 * message.
 */
package com.selmenex.garvira.view.stockgroup;

import com.selmenex.garvira.bean.stockgroup.GroupStockInfoBean;

import java.util.List;

public interface IStockGroupInfoView {
    void onGetStockGroupInfoSuccess(List<GroupStockInfoBean> groupStockInfoList);

    void onGetStockGroupInfoFailed(String failureMessage);
}
