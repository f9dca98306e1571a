/*
 * Gives the view an error message and the raw MDBFNew reply it came from.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;

public interface IOption1005View {

    void showOption1005Data(String errorMsg, MDBFNew replyMdbf);
}
