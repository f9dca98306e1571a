/*
 * View callback that receives the account list passed as one string.
 */
package com.obnonia.wealth.trade.common.view;

public interface ILoginManagerView {
    void showAccountData(String accountList);
}
