package com.obnonia.wealth.trade.common.presenter;

/**
 * 账户管理
 */

public class AccountManagerPresenter {

}
