package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.ipo.bean.IPOBuyPlanData;

import java.util.List;

/**
 * 请求2528接口 处理后的数据展示
 */
public interface IPO2528View {
    
    // 信息展示接口
    void showBuyPlanDatas(List<IPOBuyPlanData> list);
    
}
