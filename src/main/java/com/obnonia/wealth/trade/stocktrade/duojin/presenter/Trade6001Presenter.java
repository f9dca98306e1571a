/*
 * Requests product risk disclosure data (request 6001) for a ProductBean and hands the decoded
 * ProductRiskBean to an ITrade6001View. request_6001 only sends; the reply arrives later in
 * ResponseListener, which accepts only trade messages for module 0x60, function 1. Error replies
 * are only logged, so the view hears nothing when a request fails.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6001View;

/**
 * 产品风险揭示
 */
public class Trade6001Presenter extends BasePresenter {
    private static final String TAG = Trade6001Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade6001View mView;

    /**
     * Holds the result of the latest data reply; each reply replaces it with a new object.
     */
    private ProductRiskBean bean;

    public Trade6001Presenter(ITrade6001View view) {
        mView = view;
    }

    public void request_6001(ProductBean productBean) {
        StockTradeNetProcess.Request_6001(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, productBean);
    }

    /**
     * A data reply whose object is not an MDBFNew is dropped without notifying the view, and
     * statuses other than the two handled ones fall through the switch.
     */
    @Override
    public void ResponseListener(int msgType, int status, int moduleType,
                                 int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 1) {
            L.i(TAG, "onEvent--->type:" + msgType + "--->[" + status + "," + funcType + "]");
            switch (status) {
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    L.e(TAG, "msg" + msg);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.show6001Data(bean);
                    }
                    break;
            }
        }
    }

    /**
     * Reads each field by its numeric id into a fresh bean, so no value from an earlier reply
     * carries over.
     */
    private void decodeData(MDBFNew data) {
        bean = new ProductRiskBean();
        bean.warnInfo = data.GetFieldValueString(1124);
        bean.enableFlag = data.GetFieldValueINT(1546);
        bean.riskID = data.GetFieldValueString(1547);
        bean.institutionCode = data.GetFieldValueString(1203);
        bean.proIndexFlag = data.GetFieldValueString(1548);
    }
}
