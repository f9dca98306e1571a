/*
 * Callback that receives the list of bank account information from a 0805 request.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

import com.obnonia.wealth.trade.common.bean.BankAccountInfo;

import java.util.List;

public interface ITrade0805View {

    void showTrade0805Info(List<BankAccountInfo> transBeanList);
}
