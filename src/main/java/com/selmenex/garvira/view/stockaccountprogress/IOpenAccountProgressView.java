/*
 * Declares the callbacks that a screen receives when clearing or fetching account-opening
 * progress. Each pair reports either success, with the response body or the schedule bean, or
 * failure, with a message.
 */
package com.selmenex.garvira.view.stockaccountprogress;

import com.selmenex.garvira.bean.openaccount.OpenAccountScheduleBean;

public interface IOpenAccountProgressView
{

    /**
     * 清空开户进度成功后的回调接口
     *
     * @param requestBody
     */
    void onEmptyOpenAccountDataSuccess(String requestBody);

    /**
     * 清空开户进度失败后的回调接口
     *
     * @param message
     */
    void onEmptyOpenAccountDataFailed(String message);

    /**
     * 获取开户进度成功后的回调接口
     *
     * @param data
     */
    void onGetOpenAccountScheduleSuccess(OpenAccountScheduleBean data);

    /**
     * 获取开户进度失败后的回调接口
     *
     * @param message
     */
    void onGetOpenAccountScheduleFailed(String message);

}
