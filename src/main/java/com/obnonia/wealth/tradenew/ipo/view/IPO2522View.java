package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.ipo.bean.IPORelatedInfo;

/**
 * 请求2522接口 处理后的数据展示
 */
public interface IPO2522View {

    // 2522 信息展示接口
    void show2522Info(IPORelatedInfo ipoRelatedInfo);

}
