/*
 * Sends a change of the reserved information and reports the outcome to an ITrade013CView.
 * request_013C passes the new text, together with the app's trade connection and account info, to
 * StockTradeNetProcess. The reply arrives later through ResponseListener, which reacts only to
 * trade events with main type 1 and sub type 60.
 */
package com.obnonia.wealth.trade.stocktrade.security.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.security.view.ITrade013CView;

public class Trade013CPresenter extends BasePresenter {
    private static final String TAG = Trade013CPresenter.class.getSimpleName();
    private ITrade013CView mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();

    public Trade013CPresenter(ITrade013CView view) {
        mView = view;
    }

    public void request_013C(String reserveInfo){
        StockTradeNetProcess.Request_013C(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo,reserveInfo);
    }

    @Override
    public void ResponseListener(int netType, int netFlag, int mainType, int flagId, Object data) {
        // Only netType 2, mainType 1, flagId 60 belongs to this request, and all other events are
        // ignored.
        if (netType != ResponseEvent.TYPE_TRADE)
            return;
        if (mainType != 1) //主包类型
            return;
        if (flagId != 60) //子包类型
            return;

        L.i(TAG, "onEvent--->type:" + netType + "--->[" + netFlag + "," + flagId + "]");//结果
        // A success reply is only checked for being an MDBFNew, and no fields are read from it; an
        // error reply carries its message as a String, which goes to showError. Other netFlag
        // values are ignored.
        switch (netFlag) {
            case HandlerDefine.MSG_UPDATE_DATA://接收成功
                if (data instanceof MDBFNew) {
                    mView.showTrade013CInfo();
                }
                break;
            case HandlerDefine.MSG_RET_ERROR://接收错误
                String msg = (String) data;
                L.i(TAG, "MSG_RET_ERROR：" + "msg：" + msg);
                mView.showError(msg);
                break;
        }
    }
}
