package com.obnonia.wealth.trade.stocktrade.vote.view;

import com.obnonia.net.MDBFNew;

/**
 * Callbacks for vote submission: the raw reply on success, the error text otherwise.
 */
public interface ITrade0359View {

    void showTrade0359Info(MDBFNew mdbf);

    void showError(String errorMsg);

}
