/*
 * View contract for the 0502 step, receiving a MoneyInfoBean list together with a separate MDBFNew
 * object passed as sumData.
 */
package com.obnonia.wealth.trade.common.view;

import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;

import java.util.List;

public interface ITrade0502View {

    void showTrade0502Info(List<MoneyInfoBean> moneyInfoBeanList, MDBFNew sumData);
}
