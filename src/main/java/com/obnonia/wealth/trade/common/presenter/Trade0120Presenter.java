/*
 * Sends the 0120 request for the rzrq or stock account and hands the raw reply record set to an
 * ITrade0120View without decoding it.
 */
package com.obnonia.wealth.trade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.view.ITrade0120View;

public class Trade0120Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private ITrade0120View mView;
    private QlMobileApp mQlApp;

    public Trade0120Presenter(ITrade0120View mView) {
        this.mView = mView;
        this.mQlApp = QlMobileApp.getInstance();
    }

    public void request_0120(int type) {
        // Types 214 and 216 use the rzrq connection, 180 and 168 the stock one; any other type
        // sends nothing.
        if (214 == type || 216 == type) {
            RzrqTradeNetProcess.Request_0120(mQlApp.mTradeRzrqNet,mQlApp.rzrqAccountInfo);
        } else if (180 == type || 168 == type) {
            StockTradeNetProcess.Request_0120(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo);
        }
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        // Option replies are not accepted here, replies are matched on main id 1 and child id 32
        // only, and only MSG_UPDATE_DATA is handled, so an error result leads to no view call.
        if (type == ResponseEvent.TYPE_TRADE || type == ResponseEvent.TYPE_RZRQ_TRADE) {
            if (mainType == 1 && childType == 32) {
                L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (object instanceof MDBFNew) {
                            mView.showTrade0120Info((MDBFNew) object);
                        }
                        break;
                }
            }
        }
    }
}
