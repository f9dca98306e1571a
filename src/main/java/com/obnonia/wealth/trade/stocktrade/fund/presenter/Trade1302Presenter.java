/*
 * Sends a 1302 trade request built from a FundBean and reports the result to the view.
 * request_1302 passes the bean with the app's trade network object and stock account and returns
 * without waiting. ResponseListener later picks out trade events with main type 19 and child type
 * 2. An error result sends its message string to showError. A data result that is an MDBFNew is
 * decoded into a new OrderAnserBean holding fields 193 and 559, which showTrade1302Info then
 * receives.
 */
package com.obnonia.wealth.trade.stocktrade.fund.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.common.bean.OrderAnserBean;
import com.obnonia.wealth.trade.stocktrade.fund.bean.FundBean;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1302View;

public class Trade1302Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade1302View mView;
    private OrderAnserBean mOrderAnserBean;
    public Trade1302Presenter(ITrade1302View mView) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = mView;
    }

    public void request_1302(FundBean bean ){
        StockTradeNetProcess.Request_1302(mQlApp.mTradeStockNet , mQlApp.stockAccountInfo, bean);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE && mainType == 19 && childType == 2){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode){
                case HandlerDefine.MSG_RET_ERROR:
                    String error= (String) object;
                    mView.showError(error);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew){
                        decodeData((MDBFNew)object);
                        mView.showTrade1302Info(mOrderAnserBean);
                    }
                    break;
                default:
            }
        }
    }
    private  void  decodeData(MDBFNew mdbf) {
        // A fresh OrderAnserBean is built on each reply, so a bean the view kept from an earlier
        // reply is not changed by later ones.
        mOrderAnserBean = new OrderAnserBean();
        mOrderAnserBean.enrustNo = mdbf.GetFieldValueString(193);
        mOrderAnserBean.retInfo = mdbf.GetFieldValueString(559);

    }
}
