/*
 * Sends the 0x07/19 request with a money string for the application's rzrq account and reports the
 * outcome to an ITrade0713View. The reply arrives later through ResponseListener, which keeps only
 * TYPE_RZRQ_TRADE events with mainFuncid 0x07 and subFuncid 19 (0x13). A data reply is decoded
 * into a fresh RzrqMoneyInfo holding only retMoney. An error reply's text is passed to showError.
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
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0713View;

public class Trade0713Presenter extends BasePresenter {
    private static final String TAG = Trade0713Presenter.class.getSimpleName();
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0713View mView;
    private RzrqMoneyInfo moneyInfo;

    public Trade0713Presenter(ITrade0713View mView) {
        this.mView = mView;
    }

    /**
     * money is forwarded unchanged; no parsing or range check happens here.
     */
    public void request_0713(String money) {
        RzrqTradeNetProcess.Request_0713(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo ,money);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 19) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        // Message types other than data and error pass through the switch with no effect.
        switch (msgType)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0713Info(moneyInfo);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String)object;
                mView.showError(msg);
                L.i(TAG , "MSG_RET_ERROR" + "：" + "msg：" + msg);
                break;
        }
    }

    private void decodeData(MDBFNew mdbf)
    {
        // Only one field of the selected record is read, so the other RzrqMoneyInfo fields stay at
        // their defaults.
        mdbf.GotoFirst();
        moneyInfo = new RzrqMoneyInfo();
        moneyInfo.retMoney = mdbf.GetFieldValueString(515);//还款金额
    }
}
