/*
 * Hands a list of DetailInfo rows and the raw MDBFNew reply to the implementing view for display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.DetailInfo;

import java.util.List;

public interface IOption1040View {
    /**
     * 返回明细
     * @param result
     * @param mdbfNew
     */
    void showOption1040Data(List<DetailInfo> result, MDBFNew mdbfNew);
}
