/*
 * Passes an error message string and the raw MDBFNew reply to the view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;

public interface IOption1014View {

    void showOption1014Data(String errorMsg,MDBFNew mdbfNew);
}
