package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.ipo.bean.IPOExtensiveBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * @des IPO批量委托接口数据处理后，主要展示
 */
public interface IIPOExtensiveView {
    
    // 0x2521接口请求错误信息的展示
    void show0X2521Error(String errorInfo);
    
    // 2521 获取批量新股申购列表
    void show0X2521Data(ArrayList<IPOExtensiveBean> listDatas);
    
    // 0x2522接口请求错误信息展示
    void show0X2522Error(String errorInfo);
    
    // 0x2522 获取关联账户
    void show0X2522Data(Map<String, String> accountMap);
    
}
