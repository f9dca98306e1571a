/*
 * Callback pair through which a view receives either an OrderResultBean for a placed order or an
 * error message.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;

public interface ITradeEntrustView {

    /**
     * 显示委托下单信息
     */
    void showTradeEntrustInfo(OrderResultBean orderResultBean);
    void showEntrustError(String msg);
}
