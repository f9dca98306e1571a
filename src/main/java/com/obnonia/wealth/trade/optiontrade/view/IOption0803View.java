/*
 * Delivers one BankQueryInfo result and its raw MDBFNew reply to the implementing view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.BankQueryInfo;

public interface IOption0803View {

    void showOption0803Data(BankQueryInfo result, MDBFNew replyMdbf);
}
