/*
 * Callback through which a view receives one exchange-rate result, the nested ExChangeRateBean of
 * MoneyInfoBean.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.trade.common.bean.MoneyInfoBean;

public interface IExChangeRateView {

    /***
     *显示汇率查询结果
     * @param exChangeRateBean 查询结果的汇率
     */
    void showRateInfo(MoneyInfoBean.ExChangeRateBean exChangeRateBean);
}
