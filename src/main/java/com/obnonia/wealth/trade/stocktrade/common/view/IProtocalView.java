/*
 * Callback that hands a view the risk protocol bean list once its configuration is loaded.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;

import java.util.List;

public interface IProtocalView {
    void initConfigFinished(List<RiskProtocalBean> protocalBeanList);
}
