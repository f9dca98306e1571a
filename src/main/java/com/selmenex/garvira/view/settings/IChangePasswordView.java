/*
 * View contract for changing the login password: it supplies the old and new passwords and
 * receives the raw reply or a failure.
 */
package com.selmenex.garvira.view.settings;

public interface IChangePasswordView {
    String getOldPassword();
    String getNewPassword();
    void onChangePasswordSuccess(String responseStr);
    void onChangePasswordFailed(String failureMessage);
}
