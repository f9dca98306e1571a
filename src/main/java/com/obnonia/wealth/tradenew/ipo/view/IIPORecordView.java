package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.common.bean.TradeListContentModel;

import java.util.List;

/**
 * @des: 2527接口处理完后,进行ipo记录数据展示
 */
public interface IIPORecordView {
    
    // 获取IPO历史成交数据,并回调数据
    void show0X2527Data(List<TradeListContentModel> historyDatas);
    
    // 错误信息展示
    void show0X2527Error(String errorInfo);
    
    //撤单是否成功的 影藏/显示
    void showDisentrustOrderResultInfo();
}
