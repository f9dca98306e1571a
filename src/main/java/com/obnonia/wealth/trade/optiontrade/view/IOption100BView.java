/*
 * Hands a list of QueryResultInfo rows and the raw MDBFNew reply to the implementing view for
 * display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.QueryResultInfo;

import java.util.List;

public interface IOption100BView {
    /**
     * 返回初始数据
     * @param result
     * @param mdbfNew
     */
    void showOption100BData(List<QueryResultInfo> result, MDBFNew mdbfNew);
}
