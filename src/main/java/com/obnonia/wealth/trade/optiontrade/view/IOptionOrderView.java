package com.obnonia.wealth.trade.optiontrade.view;

import android.os.Bundle;

import com.obnonia.wealth.trade.optiontrade.bean.OrderBean;
import com.obnonia.wealth.trade.optiontrade.bean.OrderTypeBean;

/**
 * Order entry view callbacks. They cover sending the order, confirmation, risk and tip dialogs,
 * and filling price, hand count, quote and order type fields.
 */
public interface IOptionOrderView {

    /**
     * 发送委托请求
     * @param orderBean
     */
    void sendOrderRequest(OrderBean orderBean);

    /**
     * 显示二次确认框
     * @param bundle
     */
    void showSecondConfirmDialog(Bundle bundle);

    /**
     * 风险提示框
     * @param tip
     * @param srcNo
     */
    void showRiskTipDialog(String tip, int srcNo);

    /**
     * 系统提示
     * @param msg
     */
    void showTipDialog(String msg);

    /**
     * 设置价格
     * @param value
     */
    void setPrice(String value);

    /**
     * 设置手数
     * @param hand
     */
    void setHand(String hand);

    /**
     * 设置买卖档
     * @param buyPrice
     * @param sellPrice
     */
    void setBuyAndSell(String buyPrice, String sellPrice);

    /**
     * 限价触发 数据转化
     * @param pos
     * @param item
     */
    void setThreekeyData(int pos, OrderTypeBean item);

    void setBeidui(boolean isShow, boolean flag);
}
