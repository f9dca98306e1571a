/*
 * Callbacks for a withdrawal request, receiving the raw response string or a failure message.
 */
package com.selmenex.garvira.view.settings;

/**
 * 申请出金回调
 */

public interface IRequestMemberOutCashView {
    void onRequestMemberOutCashSuccess(String responseStr);

    void onRequestMemberOutCashFailed(String failureMessage);
}
