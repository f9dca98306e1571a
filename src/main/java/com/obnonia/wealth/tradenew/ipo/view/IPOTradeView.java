package com.obnonia.wealth.tradenew.ipo.view;

import com.obnonia.wealth.tradenew.common.bean.OrderResultBean;

/**
 * @des IPO 委托 + 撤单视图交互
 */
public interface IPOTradeView {
    // 委托错误信息提示 接口
    void showEntrustError(String errorInfo);
    
    // IPO申购提交后，提交信息展示的接口
    void showIPOEntrustInfo(OrderResultBean orderResultBean);
}
