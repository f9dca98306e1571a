/*
 * Sends one TradeStockInfo as a 0x07/51 request and reports the reply to an ITrade0733View. Unlike
 * the 0714 and 0715 presenters, request_0733() does not set SAccount; it passes stockInfo
 * untouched along with the rzrq account info. ResponseListener filters to TYPE_RZRQ_TRADE,
 * mainFuncid 0x07 and subFuncid 51 (0x33). Data replies become a new OrderAnserBean with retInfo
 * and enrustNo from the first record. Error replies are shown through showError and logged.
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
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0733View;

public class Trade0733Presenter extends BasePresenter {
    private static final String TAG = Trade0733Presenter.class.getSimpleName();
    private ITrade0733View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private OrderAnserBean answerBean;

    public Trade0733Presenter(ITrade0733View mView) {
        this.mView = mView;
    }

    public void request_0733(TradeStockInfo stockInfo) {
        RzrqTradeNetProcess.Request_0733(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, stockInfo);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 51) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        switch (msgType) {
            case HandlerDefine.MSG_UPDATE_DATA:
                // Only an MDBFNew payload is decoded; any other data object leaves answerBean and
                // the view untouched.
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0733Info(answerBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String) object;
                mView.showError(msg);
                L.i(TAG , "MSG_RET_ERROR" + "：" + "msg：" + msg);
                break;
            default:
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // GotoFirst() comes before the reads, so both fields are taken from the same selected
        // record.
        mdbf.GotoFirst();
        answerBean = new OrderAnserBean();
        answerBean.retInfo = mdbf.GetFieldValueString(559);
        answerBean.enrustNo = mdbf.GetFieldValueString(193);
    }
}
