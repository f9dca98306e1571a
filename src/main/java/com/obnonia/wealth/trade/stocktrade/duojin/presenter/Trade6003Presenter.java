/*
 * Sends request 6003 for a product and reports the outcome to an ITrade6003View. ResponseListener
 * matches the reply by trade message type, module 0x60 and function 3. An error passes its message
 * string to showError. A data reply is decoded into an OrderAnserBean carrying the entrust number
 * and return info, then given to showTrade6003Info.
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
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6003View;

public class Trade6003Presenter extends BasePresenter {
    private static final String TAG = Trade6003Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade6003View mView;
    /**
     * Rebuilt on each data reply; the view receives the instance this field points to at that
     * moment.
     */
    private OrderAnserBean mOrderAnserBean;

    public Trade6003Presenter(ITrade6003View view) {
        mView = view;
    }

    public void request_6003(ProductBean bean) {
        StockTradeNetProcess.Request_6003(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int msgType, int status, int moduleType, int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 3) {
            L.i(TAG, "onEvent--->type:" + msgType + "--->[" + status + "," + funcType + "]");
            switch (status) {
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    mView.showError(msg);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.showTrade6003Info(mOrderAnserBean);
                    }
                    break;
            }
        }
    }


    /**
     * Only these two fields are read; every other OrderAnserBean field stays at its default.
     */
    private void decodeData(MDBFNew data) {
        mOrderAnserBean = new OrderAnserBean();
        mOrderAnserBean.enrustNo = data.GetFieldValueString(193);
        mOrderAnserBean.retInfo = data.GetFieldValueString(559);
    }
}
