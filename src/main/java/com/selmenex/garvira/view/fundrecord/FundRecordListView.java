/*
 * Callback pair through which a fund record list request reports its result or error message.
 */
package com.selmenex.garvira.view.fundrecord;

import com.selmenex.garvira.bean.fundrecord.FundrecordListBean;

/**
 * 资金记录列表请求结果回调
 */

public interface FundRecordListView {
    void getFundRecoredSuccess(FundrecordListBean fundrecordListBean);
    void getFundRecoredFaild(String errMesage);
}
