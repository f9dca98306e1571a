/*
 * Callback pair that delivers either an OrderFeeBean result or an error message string to the
 * view.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.wealth.tradenew.common.bean.OrderFeeBean;

public interface ITrade14636View {
    void show14636Data(OrderFeeBean orderFeeBean);

    void show14636error(String msg);
}
