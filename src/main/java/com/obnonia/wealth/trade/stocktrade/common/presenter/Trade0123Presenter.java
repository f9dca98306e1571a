/*
 * Requests a product risk level (request 0123) over the stock trade connection and shows the
 * decoded level to the view. request_0123 sends a ProductRiskBean together with the account info.
 * The reply reaches ResponseListener, which keeps only trade replies with main type 1 and sub type
 * 35 and converts the first record into a fresh bean for the view.
 */
package com.obnonia.wealth.trade.stocktrade.common.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.trade.stocktrade.common.bean.ProductRiskBean;
import com.obnonia.wealth.trade.stocktrade.common.view.ITrade0123View;

public class Trade0123Presenter extends BasePresenter {
    private static final String TAG = Trade0123Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade0123View mView;

    public Trade0123Presenter(ITrade0123View view) {
        this.mQlApp = QlMobileApp.getInstance();
        this.mView = view;
    }

    /**
     * 发送0123请求
     *
     * @param tradeType
     */
    public void request_0123(int tradeType) {
        // The bean is sent with none of its fields set here.
        ProductRiskBean bean = new ProductRiskBean();
        StockTradeNetProcess.Request_0123(mQlApp.mTradeStockNet,mQlApp.stockAccountInfo,bean);
    }

    @Override
    public void ResponseListener(int socketType, int resultCode, int mainType, int subType, Object objData) {
        if (socketType == ResponseEvent.TYPE_TRADE && mainType == 1) {
            if (subType == 35) {
                L.i(TAG, "onEvent--->type:" + socketType + "--->[" + resultCode + "," + subType + "]");
                switch (resultCode) {
                    case HandlerDefine.MSG_UPDATE_DATA:
                        if (objData instanceof MDBFNew) {
                            MDBFNew mdbf = (MDBFNew) objData;
                            ProductRiskBean riskBean = decodeData(mdbf);
                            mView.showTrade0123Info(riskBean);
                        }
                        break;
                    // Errors are only logged; the view is not notified, so it keeps whatever it
                    // showed before.
                    case HandlerDefine.MSG_RET_ERROR:
                        //错误返回消息
                        String msg = (String) objData;
                        L.e(TAG, "msg:" + msg);
                        break;
                }
            }
        }
    }


    private ProductRiskBean decodeData(MDBFNew mdbf) {
        // Moving to the first record before reading makes the result reflect record 0 even if the
        // cursor was left elsewhere. The level and its name come from fields 563 and 564.
        mdbf.GotoFirst();
        ProductRiskBean riskBean = new ProductRiskBean();
        riskBean.riskLevel = mdbf.GetFieldValueString(563);//风险等级
        riskBean.riskLevelName = mdbf.GetFieldValueString(564);//风险等级名称
        return riskBean;
    }

}
