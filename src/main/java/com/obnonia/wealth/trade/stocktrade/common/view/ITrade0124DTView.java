package com.obnonia.wealth.trade.stocktrade.common.view;

import com.obnonia.wealth.trade.stocktrade.common.bean.FxcpBean;

import java.util.List;

/**
 * Trade0124
 */

public interface ITrade0124DTView {
    /**
     * Receives only the FxcpBean question list, plus loading indicator and error hooks.
     */
    void showTrade0124Info(List<FxcpBean.Question> questionList);

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
