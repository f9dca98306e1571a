/*
 * Gives the view an error message and the raw MDBFNew reply it came from.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;

public interface IOption1003View {

    void showOption1003Data(String errorMsg, MDBFNew replyMdbf);
}
