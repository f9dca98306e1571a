/*
 * Submits a VoteBean through the 0x07/40 request and reports the reply to an ITrade0728View;
 * nothing in the bean is altered before sending. ResponseListener keeps only TYPE_RZRQ_TRADE
 * events with mainFuncid 0x07 and subFuncid 40 (0x28). A data reply is decoded into a new
 * OrderAnserBean carrying retInfo and enrustNo from its first record, and then shown. An error
 * reply's text is sent to showError without being logged.
 */
package com.obnonia.wealth.trade.rzrqtrade.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.rzrqtrade.bean.VoteBean;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0728View;

public class Trade0728Presenter extends BasePresenter {
    private static final String TAG = Trade0728Presenter.class.getSimpleName();
    private ITrade0728View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    /**
     * Replaced on each data reply; it stays null until the first one arrives.
     */
    private OrderAnserBean answerBean;

    public Trade0728Presenter(ITrade0728View mView) {
        this.mView = mView;
    }

    public void request_0728(VoteBean bean) {
        RzrqTradeNetProcess.Request_0728(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, bean);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 40) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        switch (msgType) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0728Info(answerBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // object must be a String here; any other type makes this cast throw.
                String msg = (String) object;
                mView.showError(msg);
                break;
            default:
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // Both fields come from the record that GotoFirst() selects; later records, if any, are
        // not read.
        mdbf.GotoFirst();
        answerBean = new OrderAnserBean();
        answerBean.retInfo = mdbf.GetFieldValueString(559);
        answerBean.enrustNo = mdbf.GetFieldValueString(193);
    }
}
