/*
 * Hands a list of LockUnLockBean rows and the raw MDBFNew reply to the implementing view for
 * display.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.LockUnLockBean;

import java.util.List;

public interface IOption1011View {
    /**
     * 返回证券列表
     * @param result
     * @param mdbfNew
     */
    void showOption1011Data(List<LockUnLockBean> result, MDBFNew mdbfNew);
}
