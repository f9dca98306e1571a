/*
 * Callback for showing the list of bank account information from a 0800 request.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

import com.obnonia.wealth.trade.common.bean.BankAccountInfo;

import java.util.List;

public interface ITrade0800View {

    void showTrade0800Info(List<BankAccountInfo> accountInfos);
}
