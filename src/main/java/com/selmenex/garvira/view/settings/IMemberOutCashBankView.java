/*
 * Callbacks for loading withdrawable bank information, as a raw response string or a failure
 * message.
 */
package com.selmenex.garvira.view.settings;

/**
 * 显示可提银行信息-----回调
 */

public interface IMemberOutCashBankView {

    void onMemberOutCashBankSuccess(String responseStr);

    void onMemberOutCashBankFailed(String failureMessage);
}
