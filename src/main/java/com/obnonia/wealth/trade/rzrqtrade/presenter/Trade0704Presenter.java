/*
 * Requests the 0x07/4 data for the account in mQlApp.rzrqAccountInfo and turns the reply's first
 * record into an RzrqMoneyInfo for the view. request_0704() only sends the request; the result
 * arrives later through ResponseListener. That method drops every event that is not
 * TYPE_RZRQ_TRADE with mainFuncid 0x07 and subFuncid 4. On a data message, decodeData() replaces
 * moneyInfo and the view receives the new object. On an error message, only a log line is written.
 */
package com.obnonia.wealth.trade.rzrqtrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.rzrqtrade.bean.RzrqMoneyInfo;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0704View;

public class Trade0704Presenter extends BasePresenter {

    private static final String TAG = Trade0704Presenter.class.getSimpleName();
    private ITrade0704View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private RzrqMoneyInfo moneyInfo;

    public Trade0704Presenter(ITrade0704View mView) {
        this.mView = mView;
    }

    public void request_0704() {
        RzrqTradeNetProcess.Request_0704(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo);
    }


    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 4) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        switch (msgType) {
            case HandlerDefine.MSG_UPDATE_DATA:
                // A data message whose payload is not an MDBFNew is ignored, and moneyInfo and the
                // view stay unchanged.
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0704Info(moneyInfo);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // The error payload is cast to String, so any other object type here throws
                // ClassCastException.
                String msg = (String) object;
                L.i(TAG , "MSG_RET_ERROR" + "：" + "msg：" + msg);
                break;
            default:
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // Fields are read from the record selected by GotoFirst(); no other record is read.
        mdbf.GotoFirst();
        moneyInfo = new RzrqMoneyInfo();
        moneyInfo.totalDebtMoney = mdbf.GetFieldValueString(463);//总负债
        moneyInfo.rzDebtMoney = mdbf.GetFieldValueString(471);//融资融券余额
        moneyInfo.moneyAvailable = mdbf.GetFieldValueString(465);//可用金额
    }

}
