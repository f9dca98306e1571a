package com.obnonia.wealth.trade.optiontrade.view;

import android.os.Bundle;

import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.PositionInfo;

import java.util.List;

/**
 * Position list view. For each close order the presenter calls either showSecondConfirmDialog or
 * sendOrderRequest, depending on the confirm setting.
 */
public interface IOptionPositionView {
    /**
     * 发送下单请求
     * @param orderBean
     */
    void sendOrderRequest(OrderBean orderBean);

    /**
     * 显示二次确认框
     * @param bundle
     * @param orderBean
     */
    void showSecondConfirmDialog(Bundle bundle, OrderBean orderBean);

    /**
     * 显示数据
     * @param result
     */
    void showListData(List<PositionInfo> result);

    /**
     * 显示错误提示
     * @param error
     */
    void showTipDialog(String error);
}
