/*
 * Offers two ways to send the 0x07/56 request for a stock and reports the reply to an
 * ITrade0738View. request_0738() sends only the TradeStockInfo, while request_0738New() also
 * passes a SparseArray of strings keyed by int. Any reply that passes the filter is handled the
 * same way, whichever method sent the request. The listener keeps TYPE_RZRQ_TRADE events with
 * mainFuncid 0x07 and subFuncid 56 (0x38). It decodes data into a new OrderAnserBean holding
 * retInfo and enrustNo, and routes error text to showError.
 */
package com.obnonia.wealth.trade.rzrqtrade.presenter;

import android.util.SparseArray;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.RzrqTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.common.bean.TradeStockInfo;
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0738View;

public class Trade0738Presenter extends BasePresenter {
    private static final String TAG = Trade0738Presenter.class.getSimpleName();
    private ITrade0738View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private OrderAnserBean answerBean;

    public Trade0738Presenter(ITrade0738View mView) {
        this.mView = mView;
    }

    public void request_0738(TradeStockInfo stockInfo) {
        RzrqTradeNetProcess.Request_0738(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, stockInfo);
    }

    /**
     * nvps and info are forwarded together; this method neither reads nor changes them.
     */
    public void request_0738New (SparseArray<String> nvps, TradeStockInfo info) {
        RzrqTradeNetProcess.Request_0738New(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, nvps, info);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 56) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        // The default branch ignores messages other than data and error.
        switch (msgType) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0738Info(answerBean);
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
        // Reads both fields after GotoFirst(), so they come from one selected record; a new bean
        // is made for each reply.
        mdbf.GotoFirst();
        answerBean = new OrderAnserBean();
        answerBean.retInfo = mdbf.GetFieldValueString(559);
        answerBean.enrustNo = mdbf.GetFieldValueString(193);
    }
}
