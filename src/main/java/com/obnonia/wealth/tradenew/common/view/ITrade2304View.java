/*
 * Callback pair that delivers either a TradeBuyInfoBean result or an error message string to the
 * implementing view.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;

public interface ITrade2304View {

    /**
     * 显示2304的数据
     */
    void showTrade2304Info(TradeBuyInfoBean tradeBuyInfoBean);
    void showTrade2304Error(String msg);
}
