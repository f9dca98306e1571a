/*
 * Confirm-information step: the screen first receives a main info bean or an error message, then a
 * result message for uploading the confirmation.
 */
package com.selmenex.garvira.view.openaccount.openaccount;

import com.selmenex.garvira.bean.openaccount.OpenAccountMainInfoBean;

public interface IOpenAccountStepSevenView {
    // 路径为： 第三阶段开通股票账号--->确认信息
    // 从后台获取一些数据
    void onGetMainInfoSuccess(OpenAccountMainInfoBean bean);
    void onGetMainInfoFailed(String msg);

    // 第七步的下一步
    void onUploadOpenAccountConfirmInfoSuccess(String msg);
    void onUploadOpenAccountConfirmInfoFailed(String msg);

}
