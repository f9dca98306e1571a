/*
 * Sends request 6005 for a product, with or without a mark, and reports the reply to an
 * ITrade6005View. Both overloads make the same StockTradeNetProcess call. ResponseListener accepts
 * only trade messages for module 0x60, function 5. Errors go to showError and the log, and decoded
 * OrderAnserBean data goes to show6005Data.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6005View;

public class Trade6005Presenter extends BasePresenter {
    private static final String TAG = Trade6005Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade6005View mView;
    private OrderAnserBean bean;


    public Trade6005Presenter(ITrade6005View view) {
        mView = view;
    }


    /**
     * Sends the bean as it stands, so a mark set earlier on this same bean by the two-argument
     * overload is sent again.
     */
    public void request_6005(ProductBean productBean) {
        StockTradeNetProcess.Request_6005(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, productBean);
    }


    /**
     * Stores mark on the caller's ProductBean before sending; the bean keeps it after the call.
     */
    public void request_6005(ProductBean productBean, String mark) {
        productBean.mark = mark;
        StockTradeNetProcess.Request_6005(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, productBean);
    }


    /**
     * Replies for other function ids, such as 3 or 4 from the sibling presenters, fail this check
     * and are ignored.
     */
    @Override
    public void ResponseListener(int msgType, int status, int moduleType,
                                 int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 5) {
            L.i(TAG, "onEvent--->type:" + msgType + "--->[" + status + "," + funcType + "]");
            switch (status) {
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    mView.showError(msg);
                    L.e(TAG, "msg" + msg);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.show6005Data(bean);
                    }
                    break;
            }
        }
    }


    /**
     * Builds a new bean on each reply; only retInfo and enrustNo are filled.
     */
    private void decodeData(MDBFNew data) {
        bean = new OrderAnserBean();
        bean.retInfo = data.GetFieldValueString(559);
        bean.enrustNo = data.GetFieldValueString(193);
    }

}
