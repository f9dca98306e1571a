/*
 * Hands a list of OrderQueryInfo rows and the raw MDBFNew reply to the implementing view for
 * display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;

import java.util.List;

public interface IOption1015View {
    /**
     * 返回当日订单数据
     * @param result
     * @param mdbfNew
     */
    void showOption1015Data(List<OrderQueryInfo> result, MDBFNew mdbfNew);
}
