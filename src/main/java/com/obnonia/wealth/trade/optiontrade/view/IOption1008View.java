/*
 * Delivers a list of PositionInfo rows with the raw MDBFNew reply to the implementing view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;

import java.util.List;

public interface IOption1008View {

    void showOption1008Data(List<PositionInfo> result, MDBFNew replyMdbf);
}
