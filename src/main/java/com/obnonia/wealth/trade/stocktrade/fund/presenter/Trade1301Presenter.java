/*
 * Sends a 1301 request for a list of stock items together with a list of integer types, and
 * signals the view when the reply arrives. The reply comes through ResponseListener, which handles
 * only trade events with main type 19 and child type 1. An error result passes its message to
 * showError. A data result runs decodeData and then calls showTrade1301Info with no arguments.
 */
package com.obnonia.wealth.trade.stocktrade.fund.presenter;

import com.obnonia.net.HandlerDefine;
import com.obnonia.net.MDBFNew;
import com.obnonia.wealth.app.QlMobileApp;
import com.obnonia.wealth.base.BasePresenter;
import com.obnonia.wealth.base.ResponseEvent;
import com.obnonia.wealth.common.net.StockTradeNetProcess;
import com.obnonia.wealth.common.utils.L;
import com.obnonia.wealth.hq.bean.StockItemData;
import com.obnonia.wealth.hq.presenter.Hq17Presenter;
import com.obnonia.wealth.trade.stocktrade.fund.view.ITrade1301View;

import java.util.List;

public class Trade1301Presenter extends BasePresenter {
    private static final String TAG = Hq17Presenter.class.getSimpleName();
    private QlMobileApp mQlApp;
    private ITrade1301View mView;

    public Trade1301Presenter(ITrade1301View mView) {
        mQlApp = QlMobileApp.getInstance();
        this.mView = mView;
    }

    /**
     * Both lists go straight to StockTradeNetProcess, and this presenter stores neither of them.
     */
    public void request_1301(List<StockItemData> items,List<Integer> types ){
        StockTradeNetProcess.Request_1301(mQlApp.mTradeStockNet , mQlApp.stockAccountInfo,items,types);
    }

    @Override
    public void ResponseListener(int type, int resultCode, int mainType, int childType, Object object) {
        if (type == ResponseEvent.TYPE_TRADE && mainType == 19 && childType == 1){
            L.i(TAG, "onEvent--->type:" + type + "--->[" + resultCode + "," + childType + "]");
            switch (resultCode){
                case HandlerDefine.MSG_RET_ERROR:
                    // The cast assumes that an error payload is a String; a payload of any other
                    // type throws ClassCastException here.
                    String error= (String) object;
                    mView.showError(error);
                    break;
                case HandlerDefine.MSG_UPDATE_DATA:
                    if (object instanceof MDBFNew){
                        decodeData((MDBFNew)object);
                        mView.showTrade1301Info();
                    }

                    break;
                default:
            }
        }
    }
    private  void  decodeData(MDBFNew mdbf){

    }
}
