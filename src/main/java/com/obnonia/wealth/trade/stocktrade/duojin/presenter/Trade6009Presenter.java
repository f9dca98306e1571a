/*
 * Submits the application (request 6009) for a product and reports the reply to an ITrade6009View.
 * DuojinSignContractFragment calls request_6009 after its contract web page finishes.
 * ResponseListener handles only trade messages for module 0x60, function 9. An error goes to
 * showError and the log. A data reply is decoded into an OrderAnserBean holding only readSerialNo
 * and passed to show6009Data.
 */
package com.obnonia.wealth.trade.stocktrade.duojin.presenter;

import android.text.TextUtils;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductBean;
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade6009View;

/**
 * 申请提交
 */
public class Trade6009Presenter extends BasePresenter {
    private static final String TAG = Trade6009Presenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade6009View mView;
    private OrderAnserBean bean;

    public Trade6009Presenter(ITrade6009View view) {
        mView = view;
    }

    /**
     * Defaults readSignFlag to "1" when it is null or empty, writing into the caller's bean. A
     * non-empty value set earlier is sent unchanged.
     */
    public void request_6009(ProductBean productBean) {
        if (TextUtils.isEmpty(productBean.readSignFlag)) {
            productBean.readSignFlag = "1";
        }
        StockTradeNetProcess.Request_6009(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, productBean);
    }

    /**
     * The third parameter, named listType here, sits where the other presenters take moduleType
     * and is checked against the same 0x60.
     */
    @Override
    public void ResponseListener(int msgType, int status, int listType, int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && listType == 0x60 && funcType == 9) {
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
                        mView.show6009Data(bean);
                    }
                    break;
            }
        }
    }


    private void decodeData(MDBFNew data) {
        bean = new OrderAnserBean();
        bean.readSerialNo = data.GetFieldValueString(653);
    }
}
