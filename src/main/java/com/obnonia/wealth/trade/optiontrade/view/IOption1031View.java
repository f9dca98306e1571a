/*
 * Delivers a list of OrderQueryInfo rows together with the raw MDBFNew reply to the implementing
 * view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;

import java.util.List;

public interface IOption1031View {
    /**
     * 返回成交
     * @param result
     * @param mdbfNew
     */
    void showOption1031Data(List<OrderQueryInfo> result, MDBFNew mdbfNew);
}
