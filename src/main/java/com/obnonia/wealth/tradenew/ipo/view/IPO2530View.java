package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.ipo.bean.FinancRateBean;

import java.util.List;

/**
 * 请求2530接口 处理后的数据展示
 */
public interface IPO2530View {

    // 融资比例接口数据回调
    void show2530Data(List<FinancRateBean> financRateBeanList);

}
