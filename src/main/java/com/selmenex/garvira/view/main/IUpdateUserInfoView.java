/*
 * Callback contract for a user info update: success, failure, or the user not being logged in.
 */
package com.selmenex.garvira.view.main;

public interface IUpdateUserInfoView {

    public void onUpdateUserInfoSuccess(String responseStr);

    public void onUpdateUserInfoFailed(String message);

    public void userNotLogin();
}
