/*
 * Callback set for today's orders and fills: raw MDBFNew results for the first and next loads, a
 * cancellation notice, and separate errors for loading and for cancelling.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.net.MDBFNew;

public interface ITradeNewListTodayOrderView {
    /**
     * 展示当前委托单和成交
     */
    void showTradeNewListContentData(final MDBFNew result);

    void showTradeNewListContentNextData(final MDBFNew result);

    void showError(String errorMsg);

    void showDisentrustOrderResultInfo();

    void showDisentrustOrderError(String errorMsg);
}
