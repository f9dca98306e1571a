/*
 * Hands one OptionDetailInfo result and the raw MDBFNew reply to the implementing view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.OptionDetailInfo;

public interface IOption1001View {

    void showOption1001Data(OptionDetailInfo result, MDBFNew replyMdbf);
}
