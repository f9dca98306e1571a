/*
 * Send-code contract; its getNewEmail matches IChangeEmailView's, so one method serves both.
 */
package com.selmenex.garvira.view.settings;

public interface ISendChangeEmailVerifyCodeView {

    String getNewEmail();

    void onSendChangeEmaiVerifyCodeSuccess(String responseStr);

    void onSendChangeEmaiVerifyCodeFailed(String failureMessage);
}
