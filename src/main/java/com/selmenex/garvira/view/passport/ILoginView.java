/*
 * Contract a login screen implements, so a presenter can read the entered credentials and report
 * the login outcome.
 */
package com.selmenex.garvira.view.passport;

public interface ILoginView {

    /**
     * 获取用户名
     */
    String getUserName();

    /**
     * 获取密码
     */
    String getPassword();

    /**
     * 登录失败
     */
    void onLoginFailure(String msg);

    /**
     * 登录成功
     */
    void onLoginSuccess(String msg);


}
