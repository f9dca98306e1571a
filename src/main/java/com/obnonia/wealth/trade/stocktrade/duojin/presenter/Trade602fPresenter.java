/*
 * Fetches detail for one product by its code (request 602f, module 0x60, function 47) and gives an
 * ITrade602fView a ProductBean built from the reply. ResponseListener ignores all other messages.
 * It passes errors to showError, and for an MDBFNew reply it decodes a fresh bean and calls
 * show602fData.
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
import com.obnonia.wealth.trade.stocktrade.duojin.view.ITrade602fView;

/**
 * 抓取某条产品详细信息
 */
public class Trade602fPresenter extends BasePresenter {
    private static final String TAG = Trade602fPresenter.class.getSimpleName();

    private QlMobileApp mQlApp = QlMobileApp.getInstance();
    private ITrade602fView mView;
    /**
     * Replaced by a new object on each data reply.
     */
    private ProductBean bean;

    public Trade602fPresenter(ITrade602fView view) {
        mView = view;
    }

    /**
     * cpdm is the only product input; the account comes from the application's stockAccountInfo.
     */
    public void request_602f(String cpdm) {
        StockTradeNetProcess.Request_602f(mQlApp.mTradeStockNet, mQlApp.stockAccountInfo, cpdm);
    }


    @Override
    public void ResponseListener(int msgType, int status, int moduleType, int funcType, Object object) {
        if (msgType == ResponseEvent.TYPE_TRADE && moduleType == 0x60 && funcType == 47) {
            L.i(TAG, "onEvent--->type:" + msgType + "--->[" + status + "," + funcType + "]");
            switch (status) {
                case HandlerDefine.MSG_RET_ERROR:
                    String msg = (String) object;
                    mView.showError(msg);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew) {
                        decodeData((MDBFNew) object);
                        mView.show602fData(bean);
                    }
                    break;
            }
        }
    }


    /**
     * Reads six fields from the reply into a new bean, including signflag and protocalListInfo;
     * every other ProductBean field keeps its default.
     */
    private void decodeData(MDBFNew data) {
        bean = new ProductBean();
        bean.cpmc = data.GetFieldValueString(1037);
        bean.cpdm = data.GetFieldValueString(1177);
        bean.jgdm = data.GetFieldValueString(1203);
        bean.signflag = data.GetFieldValueString(535);
        bean.protocalListInfo = data.GetFieldValueString(1139);
        bean.kyfe = data.GetFieldValueString(1174);

    }
}
