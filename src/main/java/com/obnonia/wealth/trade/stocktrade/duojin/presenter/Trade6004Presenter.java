/*
 * Sends request 6004 for a product together with a zfType value and reports the reply to an
 * ITrade6004View. ResponseListener handles only trade messages for module 0x60, function 4. Errors
 * are shown through showError and also logged. Data replies become an OrderAnserBean with return
 * info and entrust number, passed to show6004Data.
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
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6004View;

public class Trade6004Presenter extends BasePresenter {
    private static final String TAG = Trade6004Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade6004View mView;
    private OrderAnserBean bean;


    public Trade6004Presenter(ITrade6004View view) {
        mView = view;
    }

    /**
     * Writes zfType into the caller's ProductBean before sending. The caller's object keeps that
     * value afterwards, so any later request built from it carries it too.
     */
    public void request_6004(ProductBean productBean, String zfType) {
        productBean.zfType = zfType;
        StockTradeNetProcess.Request_6004(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, productBean);
    }

    @Override
    public void ResponseListener(int msgType, int status, int moduleType,
                                 int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 4) {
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
                        mView.show6004Data(bean);
                    }
                    break;
            }
        }
    }


    /**
     * Builds a new bean on each reply, holding only retInfo and enrustNo.
     */
    private void decodeData(MDBFNew data) {
        bean = new OrderAnserBean();
        bean.retInfo = data.GetFieldValueString(559);
        bean.enrustNo = data.GetFieldValueString(193);
    }
}
