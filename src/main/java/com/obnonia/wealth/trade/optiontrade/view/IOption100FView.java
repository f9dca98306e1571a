/*
 * Hands a list of PositionInfo rows and the raw MDBFNew reply to the implementing view for
 * display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;

import java.util.List;

public interface IOption100FView {
    /**
     * 返回初始化数据
     * @param result
     * @param mdbfNew
     */
    void showOption100FData(List<PositionInfo> result, MDBFNew mdbfNew);
}
