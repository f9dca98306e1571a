/*
 * View contract for the 0120 step, which is handed an MDBFNew result object.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.net.MDBFNew;

public interface ITrade0120View {

    public void showTrade0120Info(MDBFNew mdbfNew);
}
