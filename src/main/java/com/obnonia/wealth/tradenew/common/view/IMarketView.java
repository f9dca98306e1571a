/*
 * Callback through which a view receives the parsed list of MarketTagBean entries once market data
 * has been processed.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.MarketTagBean;

import java.util.List;

public interface IMarketView {

    /**
     * 对市场数据进行解析
     *
     * @param marketTagBeanList 市场信息
     */
    void finishDeconfigMarketTag(List<MarketTagBean> marketTagBeanList);

}
