/*
 * Places a 0x07/21 request for one stock, with an extra hzType argument, and returns the resulting
 * order number to an ITrade0715View. request_0715() writes the exchange's account into np.SAccount
 * before sending, so the caller's object is modified. ResponseListener filters the response to
 * TYPE_RZRQ_TRADE, mainFuncid 0x07 and subFuncid 21 (0x15). A data reply becomes a new
 * OrderAnserBean with only enrustNo set, and an error reply's text reaches showError.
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
import com.obnonia.wealth.trade.rzrqtrade.view.ITrade0715View;

public class Trade0715Presenter extends BasePresenter {
    private static final String TAG = Trade0715Presenter.class.getSimpleName();
    private ITrade0715View mView;
    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private OrderAnserBean mOrderAnserBean;

    public Trade0715Presenter(ITrade0715View mView) {
        this.mView = mView;
    }

    /**
     * hzType is passed through as given; this method does not check it.
     */
    public void request_0715(TradeStockInfo np, String hzType) {
        np.SAccount = mQlApp.rzrqAccountInfo.getAccount(np.exchangeNum);
        RzrqTradeNetProcess.Request_0715(mQlApp.mTradeRzrqNet, mQlApp.rzrqAccountInfo, np, hzType);
    }

    @Override
    public void ResponseListener(final int event_type, final int msgType, final int mainFuncid, final int subFuncid, final Object object) {

        if (event_type != ResponseEvent.TYPE_RZRQ_TRADE) {
            return;
        }

        if (mainFuncid != 0x07) {
            return;
        }

        if (subFuncid != 21) {
            return;
        }

        L.i(TAG , "onEvent--->type:" + event_type + "--->[" + msgType + "," + subFuncid + "]");
        switch (msgType)
        {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (object instanceof MDBFNew) {
                    decodeData((MDBFNew) object);
                    mView.showTrade0715Info(mOrderAnserBean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                String msg = (String)object;
                mView.showError(msg);
                L.i(TAG , "MSG_RET_ERROR" + "：" + "msg：" + msg);
                break;
        }
    }

    private void decodeData(MDBFNew mdbf) {
        // A new bean is made for each reply, so the presenter never changes a bean the view
        // received earlier.
        mOrderAnserBean = new OrderAnserBean();
        mdbf.GotoFirst();
        mOrderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
    }
}
