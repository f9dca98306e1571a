/*
 * Passes an error message string and the raw MDBFNew reply to the view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;

public interface IOption1002View {

    void showOption1002Data(String errorMsg, MDBFNew replyMdbf);
}
