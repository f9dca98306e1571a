/*
 * Callbacks for cancelling a withdrawal, delivering the raw response string or a failure message.
 */
package com.selmenex.garvira.view.settings;

/**
 * 取消出金处理，，回调
 */

public interface ICancelMemberOutCashView {

    void onCancelMemberOutCashSuccess(String responseStr);

    void onCancelMemberOutCashFailed(String failureMessage);
}
