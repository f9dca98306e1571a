/*
 * Callbacks that show an error tip or a titled list dialog, and that supply the screen's current
 * ProductBean.
 */
package com.obnonia.wealth.trade.stocktrade.otc.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;

import java.util.List;

public interface IOtcTransferView {
    void showTipError(String errorInfo);

    void showDialog(String s, List<String> content);

    ProductBean getProductBean();
}
