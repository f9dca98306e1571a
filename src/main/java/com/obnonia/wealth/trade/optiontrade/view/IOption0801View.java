/*
 * Receives a single BankQueryInfo result along with the raw MDBFNew reply.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.BankQueryInfo;

public interface IOption0801View {

    void showOption0801Data(BankQueryInfo result, MDBFNew replyMdbf);
}
