/*
 * Passes the open-fund account info cached on the app singleton's stock account straight to the
 * view. getUserData makes no request, so the view receives that same object as it stands at call
 * time.
 */
package com.obnonia.wealth.trade.stocktrade.fund.presenter;

import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.bean.AccountInfo;
import com.obnonia.wealth.trade.stocktrade.fund.view.IFundOpenAccountView;

public class FundOpenAccountPresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private IFundOpenAccountView mView;

    public FundOpenAccountPresenter(IFundOpenAccountView mView) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = mView;
    }

    public void getUserData(){
        AccountInfo.OFAccountInfo ofAccountInfo = mQlApp.stockAccountInfo.ofAccountInfo;
        mView.getUserData(ofAccountInfo);
    }
}
