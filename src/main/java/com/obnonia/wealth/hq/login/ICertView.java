/*
 * Callbacks CertPresenter uses for user input and login outcomes.
 */
package com.obnonia.wealth.hq.login;

import com.obnonia.wealth.hq.bean.UserInfo;

public interface ICertView {
    UserInfo getUserInfo();
    void LoginSuccess(HqLoginResponse response);
    void certFail();
    void HqLoginFail(String error);

}
