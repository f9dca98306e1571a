/*
 * Single callback delivering the risk protocol bean list returned for the 0143 request.
 */
package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;

import java.util.List;

/**
 * ITrade0143View
 */

public interface ITrade0143View {
    void showTrade0143Info(List<RiskProtocalBean> protocalBeanList);
}
