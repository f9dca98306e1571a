/*
 * Sends request 600d built from a list of row items and their key ids, and tells an ITrade600dView
 * when the reply comes. ResponseListener accepts trade messages for module 0x60, function 13,
 * which is 0x0d. Errors go to showError. A data reply triggers showTrade600dInfo, which carries no
 * payload.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade600dView;

import java.util.List;

public class Trade600dPresenter extends BasePresenter {
    private static final String TAG = Trade600dPresenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade600dView mView;

    public Trade600dPresenter(ITrade600dView view) {
        mView = view;
    }

    public void request_600d(List<StockItemData> itemDataLists, List<Integer> listKeys) {
        StockTradeNetProcess.Request_600d(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, itemDataLists, listKeys);
    }

    @Override
    public void ResponseListener(int msgType, int status, int moduleType, int funcType, Object object) {
        // For data, only the reply's type is checked before the view is notified.
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 13) {
            L.i(TAG, "onEvent--->type:" + msgType + "--->[" + status + "," + funcType + "]");
            switch (status) {
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    mView.showError(msg);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.showTrade600dInfo();
                    }
                    break;
            }
        }
    }


    /**
     * Reads no fields, so the view learns only that a data reply arrived.
     */
    private void decodeData(MDBFNew data) {

    }
}
