/*
 * Callbacks a pledge screen implements: supply its pledge bean, show a list dialog, or show an
 * error.
 */
package com.obnonia.wealth.trade.stocktrade.pledge.view;

import com.obnonia.wealth.trade.stocktrade.pledge.bean.PledgedBean;

import java.util.List;

public interface IPledgeOperateView {
    PledgedBean getPleageBean();
    void showDialog(String title, List<String> dataList);
    void showTipError(String message);
}
