package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.ipo.bean.IPOTradeBean;

import java.util.List;

/**
 * @des 2521接口处理后，可申购股票列表信息展示接口
 */
public interface IPO2521View {
    
    // 获取新股申购列表,并回调数据
    void show2521Datas(List<IPOTradeBean> ipoTradeBeanList);
}
