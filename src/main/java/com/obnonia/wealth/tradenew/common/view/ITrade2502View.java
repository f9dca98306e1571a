/*
 * Callback with a single method that delivers a TradeBuyInfoBean, and it has no error path.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.TradeBuyInfoBean;

public interface ITrade2502View {

    /**
     * 显示2502信息
     */
    void showTrade0X2502Info(TradeBuyInfoBean tradeGetInfo0X2502Bean);

}
