/*
 * View contract for resetting the transaction password: it supplies the email, getIdNum value and
 * code, and receives the raw reply or a failure.
 */
package com.selmenex.garvira.view.settings;

public interface IResetTransactionPwdView {

    String getEmail();

    String getIdNum();

    String getVerifyCode();

    void onResetTransactionPwdSuccess(String responseStr);

    void onResetTransactionPwdFailed(String failureMessage);
}
