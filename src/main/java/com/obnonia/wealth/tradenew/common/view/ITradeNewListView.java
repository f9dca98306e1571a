/*
 * Callback pair that delivers either a raw MDBFNew list result or an error message.
 */
package com.obnonia.wealth.tradenew.common.view;

import com.obnonia.net.MDBFNew;

public interface ITradeNewListView {
    /**
     * 展示当前查询列表
     */
    void showTradeNewListContentData(final MDBFNew result);

    void showError(String errorMsg);

}
