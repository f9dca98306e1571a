/*
 * View contract for changing the email: it supplies the password, new address and code, and
 * receives the raw reply or a failure.
 */
package com.selmenex.garvira.view.settings;

public interface IChangeEmailView {

    String getPassword();

    String getNewEmail();

    String getVerificationCode();

    void onChangeEmailSuccess(String responseStr);

    void onChangeEmailFailed(String failureMessage);
}
