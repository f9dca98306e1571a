/*
 * Callback pair through which a view receives either a list of MoneyInfoBean entries or an error
 * message.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;

import java.util.List;

public interface ITrade0X2502View {

    /**
     * 显示0X2502信息
     */
    void showTrade0X2502Info(List<MoneyInfoBean> moneyInfoBeen);

    void showError(String msg);
}
