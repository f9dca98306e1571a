/*
 * Callback that receives the list of BankTransferBean records from a 0804 request.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

import com.obnonia.wealth.trade.stocktrade.bankTransfer.bean.BankTransferBean;

import java.util.List;

public interface ITrade0804View {

    void showTrade0804Info(List<BankTransferBean> transferBeanList);
}
