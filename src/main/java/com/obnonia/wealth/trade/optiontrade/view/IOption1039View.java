/*
 * Delivers a list of LockUnLockBean rows together with the raw MDBFNew reply to the implementing
 * view.
 */
package com.obnonia.wealth.trade.optiontrade.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.optiontrade.bean.LockUnLockBean;

import java.util.List;

public interface IOption1039View {
    /**
     * 返回初始数据
     * @param result
     * @param mdbfNew
     */
    void showOption1039Data(List<LockUnLockBean> result, MDBFNew mdbfNew);
}
