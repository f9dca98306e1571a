/*
 * Sends a request carrying a TradePwdBean and tells the view whether it succeeded or failed.
 * Events other than new-trade events with txCode 146 and batchCode 30 are ignored. The presenter
 * keeps no state beyond the view and the shared application instance.
 */
package com.obnonia.wealth.tradenew.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.NewTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.TradePwdBean;
import com.obnonia.wealth.tradenew.common.view.ITrade14630View;

/**
 *  交易14630
 */

public class Trade14630Presenter extends BasePresenter {
    private static final String TAG = Trade14630Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade14630View mView;

    public Trade14630Presenter(ITrade14630View view) {
        mView = view;
    }

    public void request_14630(TradePwdBean tradePwdBean) {
        NewTradeNetProcess.Request_14630(mQlApp.mTradeNewNet, mQlApp.newsAccountInfo, tradePwdBean);
    }

    @Override
    public void ResponseListener(int eventID, int msgID, int txCode, int batchCode, Object object) {
        if (eventID != ResponseEvent.TYPE_NEW_TRADE || txCode != 146 || batchCode != 30) {
            return;
        }
        L.i(TAG,"onEvent--->type:" + eventID + "--->[" + msgID + "," + batchCode + "]");
        switch (msgID) {
            case HandlerDefine.MSG_UPDATE_DATA:
                // Any data message counts as success. The reply object is not read, so the view
                // gets no payload.
                mView.sucess();
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // The error text is taken from the object by a String cast and passed to
                // showError.
                final String msg = (String) object;
                mView.showError(msg);
                L.i(TAG, "MSG_RET_ERROR：msg：" + msg);
                break;
            default:
                break;
        }
    }
}
