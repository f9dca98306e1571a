/*
 * Sends request 1421, built from a FinanceBean and the app's current stock account, and turns the
 * matching trade reply into an OrderAnserBean for ITrade1421View. ResponseListener handles only
 * trade responses with main id 20 and sub id 33. Data replies are decoded into the bean field and
 * passed to show1421Data; error replies pass their text to showError.
 */
package com.obnonia.wealth.trade.stocktrade.finance.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.finance.bean.FinanceBean;
import com.obnonia.wealth.trade.stocktrade.finance.view.ITrade1421View;

public class Trade1421Presenter extends BasePresenter {

    private static final String TAG = Trade1421Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade1421View mView;

    public Trade1421Presenter(ITrade1421View view) {
        mView = view;
    }

    public void request_1421(FinanceBean bean) {
        StockTradeNetProcess.Request_1421(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int result_type, int resultCode, int mainFuncId, int subFuncId, Object response_Obj) {
        // Returns early for any other response type or function id, so replies to other requests
        // pass through untouched.
        if (result_type != ResponseEvent.TYPE_TRADE || mainFuncId != 20 || subFuncId != 33) {
            return;
        }
        L.i(TAG, "onEvent--->type:" + result_type + "--->[" + resultCode  + "," + subFuncId + "]");
        switch (resultCode) {
            case HandlerDefine.MSG_UPDATE_DATA:
                if (response_Obj instanceof MDBFNew) {
                    decodeData((MDBFNew) response_Obj);
                    // The view receives the bean that decodeData has just built from this reply.
                    mView.show1421Data(bean);
                }
                break;
            case HandlerDefine.MSG_RET_ERROR:
                // Error responses carry their message as a String.
                String msg = (String) response_Obj;
                mView.showError(msg);
                L.e(TAG, "msg"+msg);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the answer decoded from the latest 20/33 data reply; each such reply replaces it with
     * a new object.
     */
    private  OrderAnserBean bean;

    private void decodeData(MDBFNew mdbf) {
        bean = new OrderAnserBean();
        // Only field 653 is read, as the serial number; the other fields of OrderAnserBean are
        // left unset.
        bean.readSerialNo = mdbf.GetFieldValueString(653);
    }
}
