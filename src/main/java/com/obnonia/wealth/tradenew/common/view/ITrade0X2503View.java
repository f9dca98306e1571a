/*
 * Callback set with three separate success methods, each carrying one MoneyInfoBean, so a
 * presenter can signal which result arrived, plus an error message.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;

public interface ITrade0X2503View {

    void showTrade0X2503Info(MoneyInfoBean moneyInfoBean);
    void showTrade0X2503Info1(MoneyInfoBean moneyInfoBean);
    void showTrade0X2503Info2(MoneyInfoBean moneyInfoBean);
    void showError(String msg);
}
