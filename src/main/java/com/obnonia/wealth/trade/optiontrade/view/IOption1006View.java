package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;

/**
 * Receives the 1006 reply as a message string together with the raw reply.
 */
public interface IOption1006View {
    /**
     * 返回
     * @param errorMsg
     * @param mdbfNew
     */
    void showOption1006Data(String errorMsg, MDBFNew mdbfNew);
}
