/*
 * Delivers a list of BankQueryInfo results with the raw MDBFNew reply to the implementing view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.BankQueryInfo;

import java.util.List;

public interface IOption0804View {

    void showOption0804Data(List<BankQueryInfo> result, MDBFNew replyMdbf);
}
