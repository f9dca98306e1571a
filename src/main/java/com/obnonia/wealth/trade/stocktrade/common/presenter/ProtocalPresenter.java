/*
 * Loads the list of risk-protocol entries from the app's config manager and passes it straight to
 * the view in one synchronous call. The config key depends only on the trade type: 504 selects its
 * own key, and every other value uses the default key.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.trade.stocktrade.common.bean.RiskProtocalBean;
import com.obnonia.wealth.trade.stocktrade.common.view.IProtocalView;

import java.util.List;

public class ProtocalPresenter {
    private IProtocalView mView;
    private QlMobileApp qlApp;

    public ProtocalPresenter(IProtocalView view) {
        this.mView = view;
        qlApp = QlMobileApp.getInstance();
    }

    /**
     * 初始化配置文件
     */
    public void initConfig(int tradeType) {
        List<RiskProtocalBean> riskProtocalBeen;
        if (tradeType == 504) {
            riskProtocalBeen = qlApp.configManager.decodeProtocalSetting("titles_协议名称_小微贷");
        } else {
            riskProtocalBeen = qlApp.configManager.decodeProtocalSetting("titles_协议名称");
        }
        mView.initConfigFinished(riskProtocalBeen);
    }
}
