/*
 * Receives a list of BankInfo records together with the raw MDBFNew reply for display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.BankInfo;

import java.util.List;

public interface IOption0800View {

    void showOption0800Data(List<BankInfo> result, MDBFNew replyMdbf);
}
