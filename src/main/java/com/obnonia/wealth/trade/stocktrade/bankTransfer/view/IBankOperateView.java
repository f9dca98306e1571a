/*
 * Declares what a bank-securities transfer screen must provide: committing the order, showing an
 * error tip, and supplying its BankBean.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.view;

import com.obnonia.wealth.trade.common.bean.BankBean;

/**
 * 银行操作视图：银证转账，存取转账视图实现类需要实现的方法
 */
public interface IBankOperateView {

    void doOrderCommit();

    void showTipError(String message);

    BankBean getBankBean();
}
