/*
 * Callback pair for one request: the view receives either a parsed TradeStockBean on success or an
 * error message string.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.TradeStockBean;

public interface ITrade0X0600View {

    /***
     * 显示0600返回的数据
     */
    void show0X0600Data(TradeStockBean tradeStockBean);

    /***
     * 显示0X0600返回错误信息
     */

    void show0X0600Error(String msg);
}
