/*
 * Callbacks LoginPresenter uses to drive the login screen: loading, error and success display,
 * saved-account and account-type lists, plus the Context and login parameters it reads on demand.
 */
package com.obnonia.wealth.trade.login;

import android.content.Context;

import com.obnonia.wealth.trade.common.bean.Account;
import com.obnonia.wealth.trade.common.bean.LoginAccountBean;

import java.util.List;

public interface QLLoginView {
    void LoginSuccess();

    void showLoading();

    void showError(String msg);

    void hideLoading();

    Context getLoginContext();

    TradeLoginBean GetLoginParams();

    void setUserList(List<Account> accounts);

    void initLoginDataFinished(List<LoginAccountBean> accountList);

    void initAccountFishined(String account, int market);
}
