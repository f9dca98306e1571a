/*
 * Passes a list of OrderQueryInfo rows and the raw MDBFNew reply on to the implementing view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.OrderQueryInfo;

import java.util.List;

public interface IOption1032View {
    /**
     * 历史委托
     * @param result
     * @param mdbfNew
     */
    void showOption1032Data(List<OrderQueryInfo> result, MDBFNew mdbfNew);
}
