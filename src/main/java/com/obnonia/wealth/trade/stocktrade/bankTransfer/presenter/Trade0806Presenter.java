/*
 * Sends a request built by the caller and shows the returned pair of serial numbers, or an error
 * text, in a view. Unlike the other presenters, this one types its view as ITrade0806View, so
 * callbacks use it without a run-time check. request_0806 always uses the stock connection.
 * ResponseListener handles main type 8, sub type 6 events.
 */
package com.obnonia.wealth.trade.stocktrade.bankTransfer.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.BankBean;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.bankTransfer.view.ITrade0806View;

public class Trade0806Presenter extends BasePresenter {
    private static final String TAG = Trade0806Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade0806View mView;
    private OrderAnserBean mOrderAnserBean;

    public Trade0806Presenter(ITrade0806View view) {
        this.mView = view;
    }


    /**
     * bHand is passed through unchanged, so the caller fills every request field. tradeType does
     * not affect routing.
     */
    public void request_0806(BankBean bHand,int tradeType) {
        StockTradeNetProcess.Request_0806(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo,
                bHand);
    }

    @Override
    public void ResponseListener(int tag, int ret, int mainType, int subType, Object msg) {
        if (((tag == ResponseEvent.TYPE_TRADE) || (tag == ResponseEvent.TYPE_RZRQ_TRADE))
                && (mainType == 8)
                && (subType == 6)) {
            L.i(TAG, "onEvent--->type:" + tag
                    + "--->[" + ret + "," + subType + "]");

            switch (ret) {
                case HandlerDefine.MSG_UPDATE_DATA:// 成功
                    if (msg instanceof MDBFNew) {
                        // No type check is needed, but mView must be non-null, or the view call
                        // after decoding fails.
                        decodeData((MDBFNew) msg);
                        mView.showTrade0806Info(mOrderAnserBean);
                    }
                    break;
                case HandlerDefine.MSG_RET_ERROR:
                    // The error payload is cast straight to String, so the connection must deliver
                    // message text here.
                    String err = (String)msg;
                    mView.showError(err);
                    break;
                default:
                    break;
            }
        }
    }

    private void decodeData(MDBFNew pIn) {
        // A new bean is created for each reply, holding fields 918 and 919 as outSerialNo and
        // inSerialNo.
        mOrderAnserBean = new OrderAnserBean();
        mOrderAnserBean.outSerialNo = pIn.GetFieldValueString(918);
        mOrderAnserBean.inSerialNo = pIn.GetFieldValueString(919);
    }
}
